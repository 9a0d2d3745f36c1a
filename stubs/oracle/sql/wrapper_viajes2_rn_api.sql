-- Stand-in for the PL/SQL package WRAPPER_VIAJES2_RN_API: more trip rules; here the data of the
-- route-change alert, and the pallets and destination dates of a finished trip.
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
