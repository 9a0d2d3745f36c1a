-- Stand-in for the PL/SQL package PRN_VIAJES_SELLOS_API: the seals of a trip.
create schema if not exists prn_viajes_sellos_api;

-- The seals of the trip, in the order they were put; a message when the trip is missing or
-- unknown.
create function prn_viajes_sellos_api.consultarsellosviaje_prc(p_viaj_id_int numeric,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_viaj_id_int is null then
    p_mensajes := mensaje(1, 'Debe indicar el viaje.');
    return;
  end if;
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  open p_cursor for
    select viaj_id_int, vise_numero
      from viajes_sellos
     where viaj_id_int = p_viaj_id_int
     order by vise_id_int;
  p_mensajes := mensaje(0, 'OK');
end $$;
