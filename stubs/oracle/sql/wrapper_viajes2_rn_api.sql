-- Stand-in for the PL/SQL package WRAPPER_VIAJES2_RN_API: more trip rules: the route-change alert's
-- data, pallets and destination dates, trip templates, moving a trip to a new route, the trip
-- card's stops and cost lines, and the national operation board.
create schema if not exists wrapper_viajes2_rn_api;

-- When the trip changes route, one row per active 'CAMBIO_RUTA' address with the trip, its stored
-- and new route, its vehicle, driver and user; no rows otherwise.
create function wrapper_viajes2_rn_api.obtenerdatosrutaviaje_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  open p_cursor for
    select v.viaj_codigo, v.vias_id_int as vias_id_int_ant, ra.vias_nombre_via as vias_nombre_vias_ant,
           rn.vias_id_int, rn.vias_nombre_via, veh.recu_descripcion as recu_vehiculo,
           con.recu_descripcion as recu_conductor, coalesce(p_viaje.viaj_usuario, v.viaj_usuario) as viaj_usuario,
           a.alev_correo
      from viajes v
      left join vias ra on ra.vias_id_int = v.vias_id_int
      join vias rn on rn.vias_id_int = p_viaje.vias_id_int
      left join recursos veh on veh.recu_id_int = coalesce(p_viaje.id_recurso_vehiculo, v.id_recurso_vehiculo)
      left join recursos con on con.recu_id_int = coalesce(p_viaje.id_recurso_conductor, v.id_recurso_conductor)
      join alertas_eventos a on a.alev_evento = 'CAMBIO_RUTA' and a.alev_estado = 'A'
     where v.viaj_id_int = p_viaje.viaj_id_int
       and v.vias_id_int is distinct from p_viaje.vias_id_int
     order by a.alev_id_int;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- Replaces the pallets of each trip in the list with the list's.
create function wrapper_viajes2_rn_api.modificarestibasviaje_prc(p_estibas tab_viaje_estibas_t,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if exists (select 1 from unnest(p_estibas) e
              where not exists (select 1 from viajes v where v.viaj_id_int = e.viaj_id_int)) then
    p_mensajes := mensaje(1, 'Cada estiba debe indicar un viaje existente.');
    return;
  end if;
  p_mensajes := wrapper_viajes_rn_api.validar_estibas_destinos(p_estibas, cast('{}' as tab_viaje_destinos_t), null);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  delete from viajes_estibas where viaj_id_int in (select viaj_id_int from unnest(p_estibas));
  insert into viajes_estibas (viaj_id_int, loca_id_int, vies_cantidad, vies_usuario)
  select e.viaj_id_int, e.loca_id_int, e.vies_cantidad, e.usuario from unnest(p_estibas) e;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- Writes the arrival and departure times of each destination (by its id, or by trip and CE/OP).
create function wrapper_viajes2_rn_api.modificarfechasllegadaceop_prc(p_destinos tab_viaje_destinos_t,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_destino obj_viaje_destinos_t;
begin
  foreach v_destino in array p_destinos::obj_viaje_destinos_t[] loop
    update viajes_trayectos
       set vjtr_fecha_llegada = v_destino.viaj_fecha_llegada,
           vjtr_fecha_salida = v_destino.viaj_fecha_salida,
           vjtr_usuario = coalesce(v_destino.usuario, vjtr_usuario)
     where case when v_destino.vjtr_id_int is not null then vjtr_id_int = v_destino.vjtr_id_int
                else viaj_id_int = v_destino.viaj_id_int and loca_id_int = v_destino.loca_id_int end;
    if not found then
      p_mensajes := mensaje(1, 'No existe el destino ' || coalesce(v_destino.vjtr_id_int, v_destino.loca_id_int) || ' del viaje.');
      return;
    end if;
  end loop;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The destinations (CE/OP) of the trip in order, with their arrival and departure times.
create function wrapper_viajes2_rn_api.obtener_fechas_destinos_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  open p_cursor for
    select d.vjtr_id_int, d.viaj_id_int, d.loca_id_int as dest_loca_id_int,
           coalesce(d.ciud_id_int, l.ciud_id_int) as dest_ciud_id_int, d.vjtr_fecha_llegada as dest_fecha_llegada,
           d.vjtr_fecha_salida as dest_fecha_salida, l.loca_descripcion as dest_loca_descripcion
      from viajes_trayectos d
      join localizaciones l on l.loca_id_int = d.loca_id_int
     where d.viaj_id_int = p_viaje.viaj_id_int
     order by d.vjtr_id_int;
end $$;

-- Saves a row of the trip template: with an id it is changed, without one it is added. Everything
-- is checked before it is written, so a message leaves the template as it was.
create function wrapper_viajes2_rn_api.generarplantillaviaje_prc(p_planilla obj_plantilla_viajes_t,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_planilla.loca_id_int_origen is null or p_planilla.loca_id_int_destino is null
     or p_planilla.vias_id_int is null then
    p_mensajes := mensaje(1, 'Debe indicar el origen, el destino y la ruta de la plantilla.');
    return;
  end if;
  if not exists (select 1 from localizaciones where loca_id_int = p_planilla.loca_id_int_origen)
     or not exists (select 1 from localizaciones where loca_id_int = p_planilla.loca_id_int_destino) then
    p_mensajes := mensaje(1, 'No existe el origen o el destino de la plantilla.');
    return;
  end if;
  if not exists (select 1 from vias where vias_id_int = p_planilla.vias_id_int) then
    p_mensajes := mensaje(1, 'No existe la ruta ' || p_planilla.vias_id_int || '.');
    return;
  end if;
  if coalesce(p_planilla.plvi_cant_viajes, 0) <= 0 then
    p_mensajes := mensaje(1, 'Debe indicar la cantidad de viajes de la plantilla.');
    return;
  end if;
  if coalesce(p_planilla.plvi_id_categoria_viaje, 0) <> 0
     and not exists (select 1 from listas_valores where liva_id_int = p_planilla.plvi_id_categoria_viaje) then
    p_mensajes := mensaje(1, 'No existe la categoría de viaje ' || p_planilla.plvi_id_categoria_viaje || '.');
    return;
  end if;
  if coalesce(p_planilla.plvi_id_int, 0) <> 0 then
    update plantilla_viajes
       set loca_id_int_origen = p_planilla.loca_id_int_origen, loca_id_int_destino = p_planilla.loca_id_int_destino,
           vias_id_int = p_planilla.vias_id_int, plvi_cant_viajes = p_planilla.plvi_cant_viajes,
           plvi_orden = p_planilla.plvi_orden,
           plvi_id_categoria_viaje = nullif(p_planilla.plvi_id_categoria_viaje, 0),
           plvi_estado = coalesce(p_planilla.plvi_estado, plvi_estado),
           plvi_inactivacion = p_planilla.plvi_inactivacion,
           plvi_modificacion = localtimestamp, plvi_usuario = p_planilla.plvi_usuario
     where plvi_id_int = p_planilla.plvi_id_int;
    if not found then
      p_mensajes := mensaje(1, 'No existe la plantilla ' || p_planilla.plvi_id_int || '.');
      return;
    end if;
  else
    insert into plantilla_viajes (loca_id_int_origen, loca_id_int_destino, vias_id_int, plvi_cant_viajes,
                                  plvi_orden, plvi_id_categoria_viaje, plvi_estado, plvi_activacion,
                                  plvi_modificacion, plvi_usuario)
    values (p_planilla.loca_id_int_origen, p_planilla.loca_id_int_destino, p_planilla.vias_id_int,
            p_planilla.plvi_cant_viajes, p_planilla.plvi_orden, nullif(p_planilla.plvi_id_categoria_viaje, 0),
            coalesce(p_planilla.plvi_estado, 'A'), coalesce(p_planilla.plvi_activacion, localtimestamp),
            localtimestamp, p_planilla.plvi_usuario);
  end if;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The segments of the route in order, each with the CE/OP it leaves from.
create function wrapper_viajes2_rn_api.obtenertrayectosrutanueva_prc(p_vias_id_int numeric,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_vias_id_int is null then
    p_mensajes := mensaje(1, 'Debe indicar la ruta.');
    return;
  end if;
  if not exists (select 1 from vias where vias_id_int = p_vias_id_int) then
    p_mensajes := mensaje(1, 'No existe la ruta ' || p_vias_id_int || '.');
    return;
  end if;
  open p_cursor for
    select vt.secuencia as vitr_secuencia, t.tray_id_int, t.loca_id_int_origen, l.loca_descripcion as loca_descrip_ori
      from vias_trayectos vt
      join trayectos t on t.tray_id_int = vt.tray_id_int
      left join localizaciones l on l.loca_id_int = t.loca_id_int_origen
     where vt.vias_id_int = p_vias_id_int
     order by vt.secuencia;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- Moves the trip to the route and replaces its destinations with the list, in its order. A
-- destination with a segment (of that route) goes to the segment's end, as a new trip's do; one
-- without goes to its CE/OP. Its first attribute (the route sequence when the list comes from
-- obtenerTrayectosRutaNueva_prc) is not kept.
create function wrapper_viajes2_rn_api.modificarrutanuevaviaje_prc(p_viaj_id_int numeric, p_vias_id_int numeric,
  p_destinos tab_viaje_destinos_t, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  if p_vias_id_int is null or not exists (select 1 from vias where vias_id_int = p_vias_id_int) then
    p_mensajes := mensaje(1, 'No existe la ruta ' || coalesce(p_vias_id_int::varchar, '') || '.');
    return;
  end if;
  if cardinality(p_destinos) = 0 then
    p_mensajes := mensaje(1, 'Debe indicar los destinos de la nueva ruta.');
    return;
  end if;
  if exists (select 1 from unnest(p_destinos) d
              where d.tray_id_int is not null
                and not exists (select 1 from vias_trayectos vt
                                 where vt.vias_id_int = p_vias_id_int and vt.tray_id_int = d.tray_id_int)) then
    p_mensajes := mensaje(1, 'Un destino no es un trayecto de la ruta ' || p_vias_id_int || '.');
    return;
  end if;
  if exists (select 1 from unnest(p_destinos) d
              where d.tray_id_int is null
                and (d.loca_id_int is null
                     or not exists (select 1 from localizaciones l where l.loca_id_int = d.loca_id_int))) then
    p_mensajes := mensaje(1, 'Debe indicar un CE/OP existente para cada destino.');
    return;
  end if;
  update viajes set vias_id_int = p_vias_id_int, viaj_modificacion = localtimestamp where viaj_id_int = p_viaj_id_int;
  delete from viajes_trayectos where viaj_id_int = p_viaj_id_int;
  insert into viajes_trayectos (viaj_id_int, tray_id_int, loca_id_int, ciud_id_int, vjtr_fecha_llegada,
                                vjtr_fecha_salida, vjtr_usuario)
  select p_viaj_id_int, d.tray_id_int, l.loca_id_int, l.ciud_id_int, d.viaj_fecha_llegada, d.viaj_fecha_salida,
         d.usuario
    from unnest(p_destinos) with ordinality d
    left join trayectos t on t.tray_id_int = d.tray_id_int
    join localizaciones l on l.loca_id_int = coalesce(t.loca_id_int_destino, d.loca_id_int)
   order by d.ordinality;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The stops (CE/OP) of the trip in order with the times it arrived at and left each one, how
-- many there are, and the time the trip was ready as text; a message when the trip is unknown.
create function wrapper_viajes2_rn_api.obtener_loca_trans_vias_prc(p_viaj_id_int numeric,
  out p_cursor refcursor, out p_num_registros numeric, out p_mensajes obj_mensajes_t,
  out p_fecha_listo varchar)
language plpgsql as $$
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  select count(*) into p_num_registros from viajes_trayectos where viaj_id_int = p_viaj_id_int;
  select to_char(viaj_fecha_viaje_listo, 'DD/MM/YYYY HH24:MI') into p_fecha_listo
    from viajes where viaj_id_int = p_viaj_id_int;
  open p_cursor for
    select l.loca_descripcion, d.vjtr_fecha_llegada as dest_fecha_llegada, d.vjtr_fecha_salida as dest_fecha_salida
      from viajes_trayectos d
      join localizaciones l on l.loca_id_int = d.loca_id_int
     where d.viaj_id_int = p_viaj_id_int
     order by d.vjtr_id_int;
end $$;

-- The trip's cost lines: a heading line (no concept), one line per concept paid, and the total
-- line (concept -1) with value 0, which the program fills with the sum; every line carries the
-- route's toll count. Also the route's kilometres, the driver's business unit and the route's
-- time (its segments' hours, as HH:MI). A message when the trip is unknown.
create function wrapper_viajes2_rn_api.obtenercostosplanillaviaje_prc(p_viaj_id_int numeric,
  out p_cursor refcursor, out p_km_ruta numeric, out p_unne_conductor varchar,
  out p_tiempo_meta varchar, out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_peajes numeric;
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  select coalesce(sum(t.num_peajes), 0), coalesce(sum(t.tray_distancia), 0),
         to_char(make_interval(secs => coalesce(sum(t.tray_duracion_traye), 0) * 3600), 'HH24:MI')
    into v_peajes, p_km_ruta, p_tiempo_meta
    from viajes v
    join vias_trayectos vt on vt.vias_id_int = v.vias_id_int
    join trayectos t on t.tray_id_int = vt.tray_id_int
   where v.viaj_id_int = p_viaj_id_int;
  select u.unne_descripcion into p_unne_conductor
    from viajes v
    join recursos c on c.recu_id_int = v.id_recurso_conductor
    join unidades_negocio u on u.unne_id_int = c.unne_id_int
   where v.viaj_id_int = p_viaj_id_int;
  open p_cursor for
    select v_peajes as cant_peajes, l.conc_id_int, l.conc_descripcion, l.vild_valor_liquidado
      from (select 0 as orden, null::numeric as conc_id_int, 'CONCEPTOS' as conc_descripcion,
                   null::numeric as vild_valor_liquidado
            union all
            select d.vild_id_int, d.conc_id_int, c.conc_descripcion, d.vild_valor_liquidado
              from viajes_liq_detalle d
              join conceptos c on c.conc_id_int = d.conc_id_int
             where d.viaj_id_int = p_viaj_id_int
            union all
            select 'Infinity', -1, 'TOTAL', 0) l
     order by l.orden;
end $$;

-- The national operation board: the land trips in progress (left, not arrived), of the business
-- unit and origin when given, with their resources and the vehicle's plate. HORA_META is the
-- planned arrival, TIEMPO_LLEGADA the departure plus the route's hours, DESVIACION the second
-- less the first (+HH:MI late, -HH:MI early) and COLOR 'VERDE' (on time or no planned arrival),
-- 'AMARILLO' (up to 30 minutes late) or 'ROJO'.
create function wrapper_viajes2_rn_api.consultaoperacionnacional_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for
    select b.*, case when b.meta is null then null
                     else case when b.llegada < b.meta then '-' else '+' end
                          || to_char(make_interval(secs => extract(epoch from greatest(b.llegada - b.meta, b.meta - b.llegada))), 'HH24:MI') end as desviacion,
           case when b.meta is null or b.llegada <= b.meta then 'VERDE'
                when b.llegada <= b.meta + interval '30 minutes' then 'AMARILLO'
                else 'ROJO' end as color,
           to_char(b.meta, 'DD/MM/YYYY HH24:MI') as hora_meta,
           to_char(b.llegada, 'DD/MM/YYYY HH24:MI') as tiempo_llegada
      from (select v.viaj_id_int, v.vias_id_int, v.id_van, v.id_vehiculo, v.id_conductor, v.loca_id_van,
                   v.loca_id_vehiculo, v.loca_id_conductor, v.viaj_codigo, v.unne_id_int, v.esta_id_int,
                   v.vias_codigo, v.vias_nombre_via, to_char(v.viaj_fecha_salida, 'DD/MM/YYYY HH24:MI') as viaj_fecha_salida,
                   v.desc_van, v.desc_vehiculo, v.desc_conductor, v.esta_descripcion, veh.recu_codigo as desc_vehiculo_pto_ctrl,
                   v.viaj_fecha_creacion, v.viaj_fecha_est_llegada as meta,
                   v.viaj_fecha_salida + make_interval(secs => coalesce((select sum(t.tray_duracion_traye)
                     from vias_trayectos vt join trayectos t using (tray_id_int)
                    where vt.vias_id_int = v.vias_id_int), 0) * 3600) as llegada
              from viajes_v v
              left join recursos veh on veh.recu_id_int = v.id_recurso_vehiculo
             where v.viaj_fecha_salida is not null and v.viaj_fecha_llegada is null and v.viaj_aereo = 'N'
               and (coalesce(p_viaje.unne_id_int, 0) = 0 or v.unne_id_int = p_viaje.unne_id_int)
               and (p_viaje.loca_id_int_origen is null or v.loca_id_int_origen = p_viaje.loca_id_int_origen)) b
     order by b.llegada, b.viaj_codigo;
  p_mensajes := mensaje(0, 'OK');
end $$;
