-- Stand-in for the PL/SQL package PRN_VIAJES_API: the trips table; here the delete of a trip.
create schema if not exists prn_viajes_api;

-- Deletes the trip with the id, with its child trips, destinations and pallets, in one statement.
create function prn_viajes_api.borrar_prc(p_viaje obj_viajes_t, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  delete from viajes where viaj_id_int = p_viaje.viaj_id_int;
  if not found then
    p_mensajes := mensaje(1, 'No existe el viaje ' || coalesce(p_viaje.viaj_id_int::varchar, '') || '.');
    return;
  end if;
  p_mensajes := mensaje(0, 'OK');
end $$;
