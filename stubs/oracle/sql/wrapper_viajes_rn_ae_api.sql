-- Stand-in for the PL/SQL package WRAPPER_VIAJES_RN_AE_API: saving, searching and deleting the
-- planned air trips (viajes with viaj_aereo 'S').
create schema if not exists wrapper_viajes_rn_ae_api;

-- Saves one air trip: a new one when it has no id, otherwise the changes to that trip. The
-- operation flag is always 'NU' from the Java. Unknown or missing references are a message.
create function wrapper_viajes_rn_ae_api.grabarviajeaereo_prc(p_viaje obj_viajes_t, p_operacion varchar,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_estado numeric := nullif(p_viaje.esta_id_int, 0);
  v_unne   numeric := nullif(p_viaje.unne_id_int, 0);
begin
  if p_viaje.id_recurso_van is null
     or not exists (select 1 from aerolineas where recu_id_int = p_viaje.id_recurso_van) then
    p_mensajes := mensaje(1, 'No existe la aerolínea ' || coalesce(p_viaje.id_recurso_van::varchar, '') || '.');
    return;
  end if;
  if p_viaje.loca_id_int_origen is null
     or not exists (select 1 from localizaciones where loca_id_int = p_viaje.loca_id_int_origen) then
    p_mensajes := mensaje(1, 'Debe indicar un origen existente.');
    return;
  end if;
  if p_viaje.loca_id_int_destino is null
     or not exists (select 1 from localizaciones where loca_id_int = p_viaje.loca_id_int_destino) then
    p_mensajes := mensaje(1, 'Debe indicar un destino existente.');
    return;
  end if;
  if v_estado is not null
     and not exists (select 1 from estados where esta_id_int = v_estado and esta_tipo = 'VIAJE') then
    p_mensajes := mensaje(1, 'No existe el estado de viaje ' || v_estado || '.');
    return;
  end if;
  if v_unne is not null and not exists (select 1 from unidades_negocio where unne_id_int = v_unne) then
    p_mensajes := mensaje(1, 'No existe la unidad de negocio ' || v_unne || '.');
    return;
  end if;

  if coalesce(p_viaje.viaj_id_int, 0) = 0 then
    insert into viajes (viaj_aereo, viaj_usuario, viaj_descripcion, viaj_fecha_est_salida, viaj_fecha_salida,
                        viaj_fecha_est_llegada, viaj_fecha_llegada, esta_id_int, unne_id_int,
                        viaj_id_tipo_viaje, viaj_id_categoria_viaje, loca_id_int_origen, loca_id_int_destino,
                        id_recurso_van, viaj_observaciones, viaj_activacion)
    values ('S', p_viaje.viaj_usuario, p_viaje.viaj_descripcion, p_viaje.viaj_fecha_est_salida,
            p_viaje.viaj_fecha_salida, p_viaje.viaj_fecha_est_llegada, p_viaje.viaj_fecha_llegada, v_estado, v_unne,
            nullif(p_viaje.viaj_id_tipo_viaje, 0), nullif(p_viaje.viaj_id_categoria_viaje, 0),
            p_viaje.loca_id_int_origen, p_viaje.loca_id_int_destino, p_viaje.id_recurso_van,
            p_viaje.observaciones, localtimestamp);
  else
    update viajes
       set viaj_usuario = p_viaje.viaj_usuario, viaj_descripcion = p_viaje.viaj_descripcion,
           viaj_fecha_est_salida = p_viaje.viaj_fecha_est_salida, viaj_fecha_salida = p_viaje.viaj_fecha_salida,
           viaj_fecha_est_llegada = p_viaje.viaj_fecha_est_llegada,
           viaj_fecha_llegada = p_viaje.viaj_fecha_llegada, esta_id_int = v_estado, unne_id_int = v_unne,
           viaj_id_tipo_viaje = nullif(p_viaje.viaj_id_tipo_viaje, 0),
           viaj_id_categoria_viaje = nullif(p_viaje.viaj_id_categoria_viaje, 0),
           loca_id_int_origen = p_viaje.loca_id_int_origen, loca_id_int_destino = p_viaje.loca_id_int_destino,
           id_recurso_van = p_viaje.id_recurso_van, viaj_observaciones = p_viaje.observaciones,
           viaj_modificacion = localtimestamp
     where viaj_id_int = p_viaje.viaj_id_int and viaj_aereo = 'S';
    if not found then
      p_mensajes := mensaje(1, 'No existe el viaje aéreo ' || p_viaje.viaj_id_int || '.');
      return;
    end if;
  end if;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The air trips matching the filter's given fields (0 or null is no filter) and created between
-- the range's days, with the airline, origin, destination and state descriptions; numPag (1-based)
-- and numRegs (0 = all) page them.
create function wrapper_viajes_rn_ae_api.consultarviajes_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for
    select v.viaj_id_int, v.viaj_codigo, v.viaj_fecha_creacion, v.viaj_fecha_salida, v.viaj_fecha_llegada,
           v.unne_id_int, v.esta_id_int, v.id_recurso_van as recu_id, r.recu_descripcion,
           r.loca_id_int as loca_id_aerolinea, v.loca_id_int_origen, v.loca_id_int_destino,
           o.loca_descripcion as loca_origen_descripcion, d.loca_descripcion as loca_destino_descripcion,
           e.esta_descripcion, v.viaj_observaciones
      from viajes v
      left join recursos r on r.recu_id_int = v.id_recurso_van
      left join localizaciones o on o.loca_id_int = v.loca_id_int_origen
      left join localizaciones d on d.loca_id_int = v.loca_id_int_destino
      left join estados e on e.esta_id_int = v.esta_id_int
     where v.viaj_aereo = 'S'
       and (coalesce(p_viaje.viaj_id_int, 0) = 0 or v.viaj_id_int = p_viaje.viaj_id_int)
       and (coalesce(p_viaje.viaj_codigo, 0) = 0 or v.viaj_codigo = p_viaje.viaj_codigo)
       and (p_viaje.id_recurso_van is null or v.id_recurso_van = p_viaje.id_recurso_van)
       and (p_viaje.loca_id_int_origen is null or v.loca_id_int_origen = p_viaje.loca_id_int_origen)
       and (p_viaje.loca_id_int_destino is null or v.loca_id_int_destino = p_viaje.loca_id_int_destino)
       and (coalesce(p_viaje.esta_id_int, 0) = 0 or v.esta_id_int = p_viaje.esta_id_int)
       and (coalesce(p_viaje.unne_id_int, 0) = 0 or v.unne_id_int = p_viaje.unne_id_int)
       and (p_viaje.viaj_fecha_inicio_creacion is null
            or v.viaj_fecha_creacion::date >= p_viaje.viaj_fecha_inicio_creacion::date)
       and (p_viaje.viaj_fecha_fin_creacion is null
            or v.viaj_fecha_creacion::date <= p_viaje.viaj_fecha_fin_creacion::date)
     order by v.viaj_codigo
     limit nullif(coalesce(p_viaje.num_regs, 0), 0)
    offset (greatest(coalesce(p_viaje.num_pag, 1), 1) - 1) * coalesce(p_viaje.num_regs, 0);
  p_mensajes := mensaje(0, 'OK');
end $$;

-- Deletes the air trip with the given id.
create function wrapper_viajes_rn_ae_api.eliminarviaje_prc(p_viaje obj_viajes_t, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  delete from viajes where viaj_id_int = p_viaje.viaj_id_int and viaj_aereo = 'S';
  if not found then
    p_mensajes := mensaje(1, 'No existe el viaje aéreo ' || coalesce(p_viaje.viaj_id_int::varchar, '') || '.');
    return;
  end if;
  p_mensajes := mensaje(0, 'OK');
end $$;
