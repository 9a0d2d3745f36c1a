-- Stand-in for the PL/SQL package WRAPPER_VIAJES_RN_FLD_API: the freight trip rules; here the
-- resource lookup and the save of a freight trip, the same as WRAPPER_VIAJES_RN_API's.
create schema if not exists wrapper_viajes_rn_fld_api;

create function wrapper_viajes_rn_fld_api.obtenerrecursos(p_tipo_recurso varchar, p_id_localizacion numeric,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language sql as $$
  select * from wrapper_viajes_rn_api.obtenerrecursos(p_tipo_recurso, p_id_localizacion)
$$;

-- Saves a freight trip: mode 'NU' inserts it and gives back its id and code, 'VC' updates it.
create function wrapper_viajes_rn_fld_api.grabarviajefld_prc(inout p_viaje obj_viajes_fld_t, p_modo varchar,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_grabado record;
begin
  select * into v_grabado
    from wrapper_viajes_rn_api.grabarviaje_prc(jsonb_populate_record(null::obj_viajes_t, to_jsonb(p_viaje)), p_modo);
  p_mensajes := v_grabado.p_mensajes;
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  p_viaje.viaj_id_int := (v_grabado.p_viaje).viaj_id_int;
  p_viaje.viaj_codigo := (v_grabado.p_viaje).viaj_codigo;
  update viajes set viaj_num_manifiesto = p_viaje.num_manifiesto, viaj_num_guia = p_viaje.num_guia
   where viaj_id_int = p_viaje.viaj_id_int;
end $$;
