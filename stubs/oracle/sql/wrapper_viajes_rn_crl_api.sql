-- Stand-in for the PL/SQL package WRAPPER_VIAJES_RN_CRL_API: local-route (CRL) trips; here the
-- data of the local-route trip card.
create schema if not exists wrapper_viajes_rn_crl_api;

-- The card of a trip: its header (one row), its incidents in time order, and the protocols (the
-- values of the list PROTOCOLO_ALIST_PRN); a message when the trip is unknown.
create function wrapper_viajes_rn_crl_api.obtenertarjetaviaje_prc(p_viaj_id_int numeric,
  out p_encabezado refcursor, out p_novedades refcursor, out p_protocolos refcursor,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  open p_encabezado for
    select viaj_codigo, vias_codigo || ' - ' || vias_nombre_via as vias_nombre_via,
           loca_origen_descripcion, desc_vehiculo, desc_conductor, viaj_fecha_salida, esta_descripcion
      from viajes_v
     where viaj_id_int = p_viaj_id_int;
  open p_novedades for
    select vino_fecha as fecha, vino_tipo as tipo, vino_descripcion as descripcion
      from viajes_novedades
     where viaj_id_int = p_viaj_id_int
     order by vino_fecha, vino_id_int;
  open p_protocolos for
    select lv.liva_id_int as id_int, lv.liva_descripcion as descripcion
      from listas_valores lv
      join listas l on l.list_id_int = lv.list_id_int
     where l.list_codigo = 'PROTOCOLO_ALIST_PRN'
     order by lv.liva_id_int;
end $$;
