-- Stand-in for the PL/SQL package WRAPPER_VIAJES_RN_CRL_API: the local-route trips (trips with
-- viaj_ruta_local 'S'); here their save, their search and the data of their trip card.
create schema if not exists wrapper_viajes_rn_crl_api;

-- Mode 'NU' adds the trip as a local-route trip, with its route's destinations, as
-- WRAPPER_VIAJES_RN_API.grabarViaje_prc adds a trip; its departure and arrival are kept as given.
create function wrapper_viajes_rn_crl_api.grabarviajecrl_prc(p_viaje obj_viajes_t, p_modo varchar,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_viaje obj_viajes_t;
  v_resultado record;
begin
  if p_modo is distinct from 'NU' then
    p_mensajes := mensaje(1, 'Modo de grabación desconocido: ' || coalesce(p_modo, '') || '.');
    return;
  end if;
  select * into v_resultado from wrapper_viajes_rn_api.grabarviaje_prc(p_viaje, p_modo);
  p_mensajes := v_resultado.p_mensajes;
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  v_viaje := v_resultado.p_viaje;
  update viajes
     set viaj_ruta_local = 'S',
         viaj_fecha_salida = p_viaje.viaj_fecha_salida,
         viaj_fecha_llegada = p_viaje.viaj_fecha_llegada
   where viaj_id_int = v_viaje.viaj_id_int;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- A page of the local-route trips that match the filled filters of the trip (code, origin, route,
-- vehicle, driver, state, creation range), with the count before paging.
create function wrapper_viajes_rn_crl_api.consultarviaje_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for
    select v.*, count(*) over () as total_registros
      from viajes_v v
      join viajes l on l.viaj_id_int = v.viaj_id_int and l.viaj_ruta_local = 'S'
     where (coalesce(p_viaje.viaj_codigo, 0) = 0 or v.viaj_codigo = p_viaje.viaj_codigo)
       and (p_viaje.loca_id_int_origen is null or v.loca_id_int_origen = p_viaje.loca_id_int_origen)
       and (p_viaje.vias_id_int is null or v.vias_id_int = p_viaje.vias_id_int)
       and (p_viaje.id_recurso_vehiculo is null or v.id_recurso_vehiculo = p_viaje.id_recurso_vehiculo)
       and (p_viaje.id_recurso_conductor is null or v.id_recurso_conductor = p_viaje.id_recurso_conductor)
       and (coalesce(p_viaje.esta_id_int, 0) = 0 or v.esta_id_int = p_viaje.esta_id_int)
       and v.viaj_fecha_creacion >= coalesce(date_trunc('day', p_viaje.viaj_fecha_inicio_creacion), '-infinity')
       and v.viaj_fecha_creacion < coalesce(date_trunc('day', p_viaje.viaj_fecha_fin_creacion) + interval '1 day',
                                            'infinity')
     order by v.viaj_codigo
    offset (greatest(coalesce(p_viaje.num_pag, 1), 1) - 1) * coalesce(p_viaje.num_regs, 0)
     limit nullif(coalesce(p_viaje.num_regs, 0), 0);
  p_mensajes := mensaje(0, 'OK');
end $$;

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
