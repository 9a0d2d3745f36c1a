-- Stand-in for the PL/SQL package WRAPPER_VIAJES_RN_API: the trip rules and what trip planning reads.
create schema if not exists wrapper_viajes_rn_api;

-- The active routes from the origin to the destination of the business unit (0 for any), with
-- the name of their trip type.
create function wrapper_viajes_rn_api.obtenerrutasviaje(p_origen numeric, p_destino numeric, p_unne numeric,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_origen is null or p_destino is null then
    p_mensajes := mensaje(1, 'Debe indicar el origen y el destino de la ruta.');
    return;
  end if;
  open p_cursor for
    select v.vias_nombre_via, v.vias_codigo, v.vias_id_int, v.vias_id_tipo_viaje,
           l.liva_descripcion as nombre_tipo_viaje
      from vias v
      left join listas_valores l on l.liva_id_int = v.vias_id_tipo_viaje
     where v.loca_id_int_origen = p_origen
       and v.loca_id_int_destino = p_destino
       and (coalesce(p_unne, 0) = 0 or v.unne_id_int = p_unne)
       and v.vias_estado = 'A'
     order by v.vias_nombre_via, v.vias_id_int;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The active resources of a type (its description or abbreviation) at a location, each with the
-- driver who usually drives it.
create function wrapper_viajes_rn_api.obtenerrecursos(p_tipo_recurso varchar, p_id_localizacion numeric,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_tipo_recurso is null then
    p_mensajes := mensaje(1, 'Debe indicar el tipo de recurso.');
    return;
  end if;
  if not exists (select 1 from tipos_recurso where p_tipo_recurso in (tire_descripcion, tire_abreviatura)) then
    p_mensajes := mensaje(1, 'No existe el tipo de recurso ' || p_tipo_recurso || '.');
    return;
  end if;
  if p_id_localizacion is null then
    p_mensajes := mensaje(1, 'Debe indicar la localización.');
    return;
  end if;
  if not exists (select 1 from localizaciones where loca_id_int = p_id_localizacion) then
    p_mensajes := mensaje(1, 'No existe la localización ' || p_id_localizacion || '.');
    return;
  end if;
  open p_cursor for
    select r.recu_id_int, r.recu_descripcion, r.recu_id_conductor::varchar as id_int_conductor, r.unne_id_int
      from recursos r join tipos_recurso t on t.tire_id_int = r.recu_id_tipo
     where p_tipo_recurso in (t.tire_descripcion, t.tire_abreviatura)
       and r.loca_id_int = p_id_localizacion
       and r.recu_estado = 'A'
     order by r.recu_descripcion, r.recu_id_int;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The states a resource may take; the type and the resource, when given, must exist.
create function wrapper_viajes_rn_api.obtenerestadosrecurso_prc(p_tipo_recurso varchar, p_recu_id_int numeric,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_tipo_recurso is not null
     and not exists (select 1 from tipos_recurso where p_tipo_recurso in (tire_descripcion, tire_abreviatura)) then
    p_mensajes := mensaje(1, 'No existe el tipo de recurso ' || p_tipo_recurso || '.');
    return;
  end if;
  if p_recu_id_int is not null and not exists (select 1 from recursos where recu_id_int = p_recu_id_int) then
    p_mensajes := mensaje(1, 'No existe el recurso ' || p_recu_id_int || '.');
    return;
  end if;
  open p_cursor for
    select esta_id_int, esta_descripcion, esta_abreviatura
      from estados
     where esta_tipo = 'RECURSO'
     order by esta_descripcion;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- Whether the resource may be assigned to the trip: it must be active and have no unavailability
-- period overlapping the trip's estimated departure and arrival. "No" is a message with code 1.
create function wrapper_viajes_rn_api.verificarasigrecurso_prc(p_recu_id_int numeric, p_viaj_id_int numeric,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_recurso recursos%rowtype;
  v_viaje   viajes%rowtype;
  v_no_disp recursos_no_disponibilidad%rowtype;
begin
  if p_recu_id_int is null or p_viaj_id_int is null then
    p_mensajes := mensaje(1, 'Debe indicar el recurso y el viaje.');
    return;
  end if;
  select * into v_recurso from recursos where recu_id_int = p_recu_id_int;
  if not found then
    p_mensajes := mensaje(1, 'No existe el recurso ' || p_recu_id_int || '.');
    return;
  end if;
  select * into v_viaje from viajes where viaj_id_int = p_viaj_id_int;
  if not found then
    p_mensajes := mensaje(1, 'No existe el viaje ' || p_viaj_id_int || '.');
    return;
  end if;
  if v_recurso.recu_estado <> 'A' then
    p_mensajes := mensaje(1, 'El recurso ' || v_recurso.recu_descripcion || ' está inactivo.');
    return;
  end if;
  select * into v_no_disp from recursos_no_disponibilidad
   where recu_id_int = p_recu_id_int
     and coalesce(rees_fecha_ini_no_disp, '-infinity') <= coalesce(v_viaje.viaj_fecha_est_llegada, v_viaje.viaj_fecha_est_salida)
     and coalesce(rees_fecha_fin_no_disp, 'infinity') >= v_viaje.viaj_fecha_est_salida;
  if found then
    p_mensajes := mensaje(1, 'El recurso ' || v_recurso.recu_descripcion || ' no está disponible del '
      || coalesce(to_char(v_no_disp.rees_fecha_ini_no_disp, 'YYYY-MM-DD HH24:MI'), '...') || ' al '
      || coalesce(to_char(v_no_disp.rees_fecha_fin_no_disp, 'YYYY-MM-DD HH24:MI'), '...') || '.');
    return;
  end if;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The database's date and time.
create function wrapper_viajes_rn_api.obtenerfechaactual_prc(out p_cursor refcursor,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for select localtimestamp as fecha_actual;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The state of trips with the abbreviation ('CRE' created, 'CUR' in progress, 'FIN' finished);
-- null when it is not set up.
create function wrapper_viajes_rn_api.estado_viaje(p_abreviatura varchar) returns numeric
language sql stable as $$
  select esta_id_int from estados where esta_tipo = 'VIAJE' and esta_abreviatura = p_abreviatura limit 1
$$;

-- Code 0, or a message when no trip has the id.
create function wrapper_viajes_rn_api.validar_id_viaje(p_viaj_id_int numeric) returns obj_mensajes_t
language sql stable as $$
  select case when exists (select 1 from viajes where viaj_id_int = p_viaj_id_int) then mensaje(0, 'OK')
              else mensaje(1, 'No existe el viaje ' || coalesce(p_viaj_id_int::varchar, '') || '.') end
$$;

-- Code 0, or a message for the first missing or unknown value of the trip: origin (required),
-- destination, route, state, business unit and resources (when given).
create function wrapper_viajes_rn_api.validar_viaje(p_viaje obj_viajes_t) returns obj_mensajes_t
language plpgsql stable as $$
declare
  v_recurso numeric;
begin
  if p_viaje.loca_id_int_origen is null then
    return mensaje(1, 'Debe indicar el origen del viaje.');
  end if;
  if not exists (select 1 from localizaciones where loca_id_int = p_viaje.loca_id_int_origen) then
    return mensaje(1, 'No existe el origen ' || p_viaje.loca_id_int_origen || '.');
  end if;
  if p_viaje.loca_id_int_destino is not null
     and not exists (select 1 from localizaciones where loca_id_int = p_viaje.loca_id_int_destino) then
    return mensaje(1, 'No existe el destino ' || p_viaje.loca_id_int_destino || '.');
  end if;
  if p_viaje.vias_id_int is not null and not exists (select 1 from vias where vias_id_int = p_viaje.vias_id_int) then
    return mensaje(1, 'No existe la ruta ' || p_viaje.vias_id_int || '.');
  end if;
  if coalesce(p_viaje.esta_id_int, 0) <> 0 and not exists
     (select 1 from estados where esta_id_int = p_viaje.esta_id_int and esta_tipo = 'VIAJE') then
    return mensaje(1, 'No existe el estado de viaje ' || p_viaje.esta_id_int || '.');
  end if;
  if coalesce(p_viaje.unne_id_int, 0) <> 0
     and not exists (select 1 from unidades_negocio where unne_id_int = p_viaje.unne_id_int) then
    return mensaje(1, 'No existe la unidad de negocio ' || p_viaje.unne_id_int || '.');
  end if;
  select r into v_recurso
    from unnest(array[p_viaje.id_recurso_van, p_viaje.id_recurso_vehiculo, p_viaje.id_recurso_conductor]) r
   where r is not null and not exists (select 1 from recursos where recu_id_int = r)
   limit 1;
  if v_recurso is not null then
    return mensaje(1, 'No existe el recurso ' || v_recurso || '.');
  end if;
  return mensaje(0, 'OK');
end $$;

-- Saves a trip: mode 'NU' inserts it (with its route's destinations) and gives back its id and
-- code, 'VC' updates the trip with the id.
create function wrapper_viajes_rn_api.grabarviaje_prc(inout p_viaje obj_viajes_t, p_modo varchar,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_modo is null or p_modo not in ('NU', 'VC') then
    p_mensajes := mensaje(1, 'Modo de grabación desconocido: ' || coalesce(p_modo, '') || '.');
    return;
  end if;
  if p_modo = 'VC' then
    p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
    if p_mensajes.mens_codigo_sistema <> 0 then
      return;
    end if;
  end if;
  p_mensajes := wrapper_viajes_rn_api.validar_viaje(p_viaje);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  if p_modo = 'NU' then
    insert into viajes (viaj_estado, viaj_activacion, viaj_modificacion, viaj_usuario, viaj_descripcion,
                        viaj_fecha_est_salida, viaj_fecha_est_llegada, vias_id_int, esta_id_int, unne_id_int,
                        viaj_id_tipo_viaje, viaj_id_categoria_viaje, loca_id_int_origen, loca_id_int_destino,
                        id_recurso_van, id_recurso_vehiculo, id_recurso_conductor, viaj_fecha_viaje_listo,
                        usua_id_int_operador, viaj_observaciones)
    values (coalesce(p_viaje.viaj_estado, 'A'), localtimestamp, localtimestamp, p_viaje.viaj_usuario,
            p_viaje.viaj_descripcion, p_viaje.viaj_fecha_est_salida, p_viaje.viaj_fecha_est_llegada,
            p_viaje.vias_id_int,
            coalesce(nullif(p_viaje.esta_id_int, 0), wrapper_viajes_rn_api.estado_viaje('CRE')),
            nullif(p_viaje.unne_id_int, 0), nullif(p_viaje.viaj_id_tipo_viaje, 0),
            nullif(p_viaje.viaj_id_categoria_viaje, 0), p_viaje.loca_id_int_origen, p_viaje.loca_id_int_destino,
            p_viaje.id_recurso_van, p_viaje.id_recurso_vehiculo, p_viaje.id_recurso_conductor,
            p_viaje.viaj_fecha_viaje_listo, p_viaje.usua_id_int_operador, p_viaje.observaciones)
    returning viaj_id_int, viaj_codigo into p_viaje.viaj_id_int, p_viaje.viaj_codigo;
    insert into viajes_trayectos (viaj_id_int, tray_id_int, loca_id_int, ciud_id_int)
    select p_viaje.viaj_id_int, t.tray_id_int, t.loca_id_int_destino, l.ciud_id_int
      from vias_trayectos vt
      join trayectos t on t.tray_id_int = vt.tray_id_int
      join localizaciones l on l.loca_id_int = t.loca_id_int_destino
     where vt.vias_id_int = p_viaje.vias_id_int
     order by vt.secuencia;
  else
    update viajes
       set viaj_estado = coalesce(p_viaje.viaj_estado, viaj_estado),
           viaj_modificacion = localtimestamp,
           viaj_usuario = p_viaje.viaj_usuario,
           viaj_descripcion = p_viaje.viaj_descripcion,
           viaj_fecha_est_salida = p_viaje.viaj_fecha_est_salida,
           viaj_fecha_est_llegada = p_viaje.viaj_fecha_est_llegada,
           vias_id_int = p_viaje.vias_id_int,
           esta_id_int = coalesce(nullif(p_viaje.esta_id_int, 0), esta_id_int),
           unne_id_int = nullif(p_viaje.unne_id_int, 0),
           viaj_id_tipo_viaje = nullif(p_viaje.viaj_id_tipo_viaje, 0),
           viaj_id_categoria_viaje = nullif(p_viaje.viaj_id_categoria_viaje, 0),
           loca_id_int_origen = p_viaje.loca_id_int_origen,
           loca_id_int_destino = p_viaje.loca_id_int_destino,
           id_recurso_van = p_viaje.id_recurso_van,
           id_recurso_vehiculo = p_viaje.id_recurso_vehiculo,
           id_recurso_conductor = p_viaje.id_recurso_conductor,
           viaj_fecha_viaje_listo = p_viaje.viaj_fecha_viaje_listo,
           usua_id_int_operador = p_viaje.usua_id_int_operador,
           viaj_observaciones = p_viaje.observaciones
     where viaj_id_int = p_viaje.viaj_id_int;
  end if;
end $$;

-- A page of the trips that match the filled filters of the trip (id, code, origin, destination,
-- route, state, business unit, type, category, creation range), with the count before paging.
create function wrapper_viajes_rn_api.consultarviaje_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for
    select v.*, count(*) over () as total_registros
      from viajes_v v
     where (p_viaje.viaj_id_int is null or v.viaj_id_int = p_viaje.viaj_id_int)
       and (coalesce(p_viaje.viaj_codigo, 0) = 0 or v.viaj_codigo = p_viaje.viaj_codigo)
       and (p_viaje.viaj_estado is null or v.viaj_estado = p_viaje.viaj_estado)
       and (p_viaje.loca_id_int_origen is null or v.loca_id_int_origen = p_viaje.loca_id_int_origen)
       and (p_viaje.loca_id_int_destino is null or v.loca_id_int_destino = p_viaje.loca_id_int_destino)
       and (p_viaje.vias_id_int is null or v.vias_id_int = p_viaje.vias_id_int)
       and (coalesce(p_viaje.esta_id_int, 0) = 0 or v.esta_id_int = p_viaje.esta_id_int)
       and (coalesce(p_viaje.unne_id_int, 0) = 0 or v.unne_id_int = p_viaje.unne_id_int)
       and (coalesce(p_viaje.viaj_id_tipo_viaje, 0) = 0 or v.viaj_id_tipo_viaje = p_viaje.viaj_id_tipo_viaje)
       and (coalesce(p_viaje.viaj_id_categoria_viaje, 0) = 0
            or v.viaj_id_categoria_viaje = p_viaje.viaj_id_categoria_viaje)
       and (p_viaje.viaj_fecha_inicio_creacion is null
            or v.viaj_fecha_creacion >= date_trunc('day', p_viaje.viaj_fecha_inicio_creacion))
       and (p_viaje.viaj_fecha_fin_creacion is null
            or v.viaj_fecha_creacion < date_trunc('day', p_viaje.viaj_fecha_fin_creacion) + interval '1 day')
     order by v.viaj_codigo
    offset case when coalesce(p_viaje.num_regs, 0) > 0
                then (greatest(coalesce(p_viaje.num_pag, 1), 1) - 1) * p_viaje.num_regs else 0 end
     limit case when coalesce(p_viaje.num_regs, 0) > 0 then p_viaje.num_regs end;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The same search for freight trips (their manifest and guide numbers are in the same cursor).
create function wrapper_viajes_rn_api.consultarviaje_prc(p_viaje obj_viajes_fld_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language sql as $$
  select * from wrapper_viajes_rn_api.consultarviaje_prc(jsonb_populate_record(null::obj_viajes_t, to_jsonb(p_viaje)))
$$;

-- The active trips, not yet arrived, that leave the trip's origin.
create function wrapper_viajes_rn_api.consultarviajesactivos_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_viaje.loca_id_int_origen is null then
    p_mensajes := mensaje(1, 'Debe indicar el origen de los viajes.');
    return;
  end if;
  open p_cursor for
    select * from viajes_v
     where loca_id_int_origen = p_viaje.loca_id_int_origen and viaj_estado = 'A' and viaj_fecha_llegada is null
     order by viaj_codigo;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The trip with the code (or, with no code, the id).
create function wrapper_viajes_rn_api.consultarviajexcod_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_id numeric;
begin
  if coalesce(p_viaje.viaj_codigo, 0) = 0 and p_viaje.viaj_id_int is null then
    p_mensajes := mensaje(1, 'Debe indicar el código del viaje.');
    return;
  end if;
  select viaj_id_int into v_id from viajes
   where case when coalesce(p_viaje.viaj_codigo, 0) <> 0 then viaj_codigo = p_viaje.viaj_codigo
              else viaj_id_int = p_viaje.viaj_id_int end;
  if v_id is null then
    p_mensajes := mensaje(1, 'No existe el viaje ' || coalesce(nullif(p_viaje.viaj_codigo, 0), p_viaje.viaj_id_int) || '.');
    return;
  end if;
  open p_cursor for select * from viajes_v where viaj_id_int = v_id;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- Changes a trip in progress and its child trips' resources; replaces its pallets, and its
-- destinations when some are given (an empty list leaves them as they are).
create function wrapper_viajes_rn_api.modificarviajecurso_prc(inout p_viaje obj_viajes_t,
  p_estibas tab_viaje_estibas_t, p_destinos tab_viaje_destinos_t, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema = 0 then
    p_mensajes := wrapper_viajes_rn_api.validar_viaje(p_viaje);
  end if;
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  p_mensajes := wrapper_viajes_rn_api.validar_estibas_destinos(p_estibas, p_destinos, p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  update viajes
     set viaj_modificacion = localtimestamp,
         viaj_usuario = coalesce(p_viaje.viaj_usuario, viaj_usuario),
         viaj_descripcion = p_viaje.viaj_descripcion,
         viaj_fecha_est_salida = p_viaje.viaj_fecha_est_salida,
         viaj_fecha_est_llegada = p_viaje.viaj_fecha_est_llegada,
         viaj_fecha_salida = coalesce(p_viaje.viaj_fecha_salida, viaj_fecha_salida),
         viaj_fecha_llegada = coalesce(p_viaje.viaj_fecha_llegada, viaj_fecha_llegada),
         vias_id_int = p_viaje.vias_id_int,
         loca_id_int_destino = p_viaje.loca_id_int_destino,
         id_recurso_van = p_viaje.id_recurso_van,
         id_recurso_vehiculo = p_viaje.id_recurso_vehiculo,
         id_recurso_conductor = p_viaje.id_recurso_conductor,
         viaj_observaciones = p_viaje.observaciones
   where viaj_id_int = p_viaje.viaj_id_int;
  update viajes
     set id_recurso_van = p_viaje.id_recurso_van,
         id_recurso_vehiculo = p_viaje.id_recurso_vehiculo,
         id_recurso_conductor = p_viaje.id_recurso_conductor,
         viaj_modificacion = localtimestamp
   where viaj_id_padre = p_viaje.viaj_id_int;
  delete from viajes_estibas where viaj_id_int = p_viaje.viaj_id_int;
  insert into viajes_estibas (viaj_id_int, loca_id_int, vies_cantidad, vies_usuario)
  select p_viaje.viaj_id_int, e.loca_id_int, e.vies_cantidad, e.usuario from unnest(p_estibas) e;
  if cardinality(p_destinos) > 0 then
    delete from viajes_trayectos where viaj_id_int = p_viaje.viaj_id_int;
    insert into viajes_trayectos (vjtr_id_int, viaj_id_int, tray_id_int, loca_id_int, ciud_id_int,
                                  vjtr_fecha_llegada, vjtr_fecha_salida, vjtr_usuario)
    select coalesce(d.vjtr_id_int, nextval('viajes_trayectos_seq')), p_viaje.viaj_id_int, d.tray_id_int,
           d.loca_id_int, d.ciud_id_int, d.viaj_fecha_llegada, d.viaj_fecha_salida, d.usuario
      from unnest(p_destinos) with ordinality d
     order by d.ordinality;
  end if;
end $$;

-- Code 0, or a message for the first pallet or destination with a missing or unknown CE/OP, a
-- pallet with no quantity, or a destination of another trip.
create function wrapper_viajes_rn_api.validar_estibas_destinos(p_estibas tab_viaje_estibas_t,
  p_destinos tab_viaje_destinos_t, p_viaj_id_int numeric) returns obj_mensajes_t
language plpgsql stable as $$
begin
  if exists (select 1 from unnest(p_estibas) e where e.vies_cantidad is null) then
    return mensaje(1, 'Debe indicar la cantidad de estibas.');
  end if;
  if exists (select 1 from (select loca_id_int from unnest(p_estibas)
                            union all select loca_id_int from unnest(p_destinos)) x
              where x.loca_id_int is null
                 or not exists (select 1 from localizaciones l where l.loca_id_int = x.loca_id_int)) then
    return mensaje(1, 'Debe indicar un CE/OP existente para cada estiba y destino.');
  end if;
  if exists (select 1 from unnest(p_destinos) d
              where d.vjtr_id_int is not null and exists (select 1 from viajes_trayectos t
                    where t.vjtr_id_int = d.vjtr_id_int and t.viaj_id_int <> p_viaj_id_int)) then
    return mensaje(1, 'Un destino pertenece a otro viaje.');
  end if;
  return mensaje(0, 'OK');
end $$;

-- The trips a CE/OP (by default the user's) sends ('SALE': not yet left) or receives ('LLEGA':
-- on the way to it); with p_solo_asignados 1 and a user, only the trips the user operates.
create function wrapper_viajes_rn_api.listarviajesceop_prc(p_loca_id_int numeric, p_solo_asignados numeric,
  p_usuario varchar, out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_usua_id_int numeric;
  v_usua_loca numeric;
  v_loca numeric;
begin
  if p_usuario is not null then
    select usua_id_int, loca_id_int into v_usua_id_int, v_usua_loca from usuarios where usua_login = p_usuario;
    if not found then
      p_mensajes := mensaje(1, 'No existe el usuario ' || p_usuario || '.');
      return;
    end if;
  end if;
  v_loca := coalesce(p_loca_id_int, v_usua_loca);
  if v_loca is null then
    p_mensajes := mensaje(1, 'Debe indicar el CE/OP.');
    return;
  end if;
  if not exists (select 1 from localizaciones where loca_id_int = v_loca) then
    p_mensajes := mensaje(1, 'No existe el CE/OP ' || v_loca || '.');
    return;
  end if;
  open p_cursor for
    select v.*, v.loca_destino_descripcion as desc_loca_destino,
           case when v.viaj_fecha_salida is null then 'SALE' else 'LLEGA' end as estado_viaje
      from viajes_v v
     where v.viaj_estado = 'A' and v.viaj_fecha_llegada is null
       and ((v.viaj_fecha_salida is null and v.loca_id_int_origen = v_loca)
            or (v.viaj_fecha_salida is not null and v.loca_id_int_destino = v_loca))
       and (coalesce(p_solo_asignados, 0) = 0 or p_usuario is null or v.usua_id_int_operador = v_usua_id_int)
     order by v.viaj_codigo;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- Dispatches a trip that has not left and has a vehicle: its departure is now (or the one given)
-- and it goes in progress; p_imprimir 1 asks for its trip card.
create function wrapper_viajes_rn_api.iniciarviaje_prc(p_viaje obj_viajes_t,
  out p_mensajes obj_mensajes_t, out p_imprimir integer)
language plpgsql as $$
declare
  v_viaje viajes%rowtype;
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  select * into v_viaje from viajes where viaj_id_int = p_viaje.viaj_id_int;
  if v_viaje.viaj_fecha_salida is not null then
    p_mensajes := mensaje(1, 'El viaje ' || v_viaje.viaj_codigo || ' ya salió.');
    return;
  end if;
  if v_viaje.id_recurso_vehiculo is null then
    p_mensajes := mensaje(1, 'El viaje ' || v_viaje.viaj_codigo || ' no tiene vehículo asignado.');
    return;
  end if;
  update viajes
     set viaj_fecha_salida = coalesce(p_viaje.viaj_fecha_salida, localtimestamp),
         esta_id_int = coalesce(wrapper_viajes_rn_api.estado_viaje('CUR'), esta_id_int),
         viaj_usuario = coalesce(p_viaje.viaj_usuario, viaj_usuario),
         viaj_modificacion = localtimestamp
   where viaj_id_int = v_viaje.viaj_id_int;
  p_mensajes := mensaje(0, 'OK');
  p_imprimir := 1;
end $$;

-- Closes by hand a trip on its way: its arrival is now (or the one given) and it is finished.
create function wrapper_viajes_rn_api.finalizarviaje_prc(p_viaje obj_viajes_t, out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_viaje viajes%rowtype;
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  select * into v_viaje from viajes where viaj_id_int = p_viaje.viaj_id_int;
  if v_viaje.viaj_fecha_salida is null then
    p_mensajes := mensaje(1, 'El viaje ' || v_viaje.viaj_codigo || ' no ha salido.');
    return;
  end if;
  if v_viaje.viaj_fecha_llegada is not null then
    p_mensajes := mensaje(1, 'El viaje ' || v_viaje.viaj_codigo || ' ya llegó.');
    return;
  end if;
  update viajes
     set viaj_fecha_llegada = coalesce(p_viaje.viaj_fecha_llegada, localtimestamp),
         viaj_fin_manual = 'S',
         esta_id_int = coalesce(wrapper_viajes_rn_api.estado_viaje('FIN'), esta_id_int),
         viaj_usuario = coalesce(p_viaje.viaj_usuario, viaj_usuario),
         viaj_modificacion = localtimestamp
   where viaj_id_int = v_viaje.viaj_id_int;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The active trips that left the trip's origin and have not arrived (units moved from a centre).
create function wrapper_viajes_rn_api.listarviajesalida_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_viaje.loca_id_int_origen is null then
    p_mensajes := mensaje(1, 'Debe indicar el centro de salida.');
    return;
  end if;
  open p_cursor for
    select * from viajes_v
     where loca_id_int_origen = p_viaje.loca_id_int_origen and viaj_estado = 'A'
       and viaj_fecha_salida is not null and viaj_fecha_llegada is null
     order by viaj_codigo;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The active trips on their way to the trip's destination (units moved to a centre).
create function wrapper_viajes_rn_api.listarviajellegada_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_viaje.loca_id_int_destino is null then
    p_mensajes := mensaje(1, 'Debe indicar el centro de llegada.');
    return;
  end if;
  open p_cursor for
    select * from viajes_v
     where loca_id_int_destino = p_viaje.loca_id_int_destino and viaj_estado = 'A'
       and viaj_fecha_salida is not null and viaj_fecha_llegada is null
     order by viaj_codigo;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The active trips, from the trip's origin when it is given, for a selection list.
create function wrapper_viajes_rn_api.listarcombo_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for
    select * from viajes_v
     where viaj_estado = 'A'
       and (p_viaje.loca_id_int_origen is null or loca_id_int_origen = p_viaje.loca_id_int_origen)
     order by viaj_codigo;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The trip plans (active trips that have not left), from the trip's origin when it is given, for a
-- selection list.
create function wrapper_viajes_rn_api.listarcomboplanesviaje_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for
    select * from viajes_v
     where viaj_estado = 'A' and viaj_fecha_salida is null
       and (p_viaje.loca_id_int_origen is null or loca_id_int_origen = p_viaje.loca_id_int_origen)
     order by viaj_codigo;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The active trips of the trip's type.
create function wrapper_viajes_rn_api.listar_x_tipo_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if coalesce(p_viaje.viaj_id_tipo_viaje, 0) = 0 then
    p_mensajes := mensaje(1, 'Debe indicar el tipo de viaje.');
    return;
  end if;
  open p_cursor for
    select * from viajes_v
     where viaj_id_tipo_viaje = p_viaje.viaj_id_tipo_viaje and viaj_estado = 'A'
     order by viaj_codigo;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The active second-leg trips of the trip's type: child trips that leave from where their parent
-- trip arrives (the split origin), from the trip's origin when it is given.
create function wrapper_viajes_rn_api.listar_x_tipo2_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if coalesce(p_viaje.viaj_id_tipo_viaje, 0) = 0 then
    p_mensajes := mensaje(1, 'Debe indicar el tipo de viaje.');
    return;
  end if;
  open p_cursor for
    select h.* from viajes_v h join viajes p on p.viaj_id_int = h.viaj_id_padre
     where h.viaj_id_tipo_viaje = p_viaje.viaj_id_tipo_viaje and h.viaj_estado = 'A'
       and h.loca_id_int_origen = p.loca_id_int_destino
       and (p_viaje.loca_id_int_origen is null or h.loca_id_int_origen = p_viaje.loca_id_int_origen)
     order by h.viaj_codigo;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The child trips of the trip.
create function wrapper_viajes_rn_api.listarviajescomponente_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  open p_cursor for
    select * from viajes_v where viaj_id_padre = p_viaje.viaj_id_int order by viaj_codigo;
end $$;

-- The control points of the trip's route, in order, each with the time the trip should reach it
-- (its departure, or its estimated one, plus the point's minutes), when it reported there, how
-- many minutes late (negative: early), and a colour: VERDE on time, ROJO late or overdue, GRIS
-- not yet due.
create function wrapper_viajes_rn_api.puestos_control_viaje(p_viaj_id_int numeric)
returns table (viaj_id_int numeric, viaj_codigo numeric, puesto_control varchar, hora_meta varchar,
  tiempo_llegada varchar, desviacion varchar, color varchar)
language sql stable as $$
  select m.viaj_id_int, m.viaj_codigo, m.puco_nombre, to_char(m.meta, 'YYYY-MM-DD HH24:MI'),
         to_char(r.vipc_fecha_paso, 'YYYY-MM-DD HH24:MI'),
         round(extract(epoch from r.vipc_fecha_paso - m.meta) / 60)::varchar,
         case when r.vipc_fecha_paso is null then case when m.meta < localtimestamp then 'ROJO' else 'GRIS' end
              when r.vipc_fecha_paso <= m.meta then 'VERDE' else 'ROJO' end
    from (select v.viaj_id_int, v.viaj_codigo, pc.puco_id_int, pc.puco_nombre, pc.puco_secuencia,
                 coalesce(v.viaj_fecha_salida, v.viaj_fecha_est_salida) + pc.puco_minutos_meta * interval '1 minute' as meta
            from viajes v join puestos_control pc on pc.vias_id_int = v.vias_id_int
           where v.viaj_id_int = p_viaj_id_int) m
    left join viajes_puestos_control r on r.viaj_id_int = m.viaj_id_int and r.puco_id_int = m.puco_id_int
   order by m.puco_secuencia
$$;

-- The control points of the trip's route with the time the trip should reach each.
create function wrapper_viajes_rn_api.listarpc_x_viaje_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  open p_cursor for
    select viaj_id_int, viaj_codigo, puesto_control, hora_meta
      from wrapper_viajes_rn_api.puestos_control_viaje(p_viaje.viaj_id_int);
end $$;

-- The same control points with their indicators: report time, deviation and colour.
create function wrapper_viajes_rn_api.listarreportespc_x_viaje_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  open p_cursor for select * from wrapper_viajes_rn_api.puestos_control_viaje(p_viaje.viaj_id_int);
end $$;

-- The unit types the size of the trip's vehicle carries.
create function wrapper_viajes_rn_api.listar_tipo_unidades_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_viaje viajes%rowtype;
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  select * into v_viaje from viajes where viaj_id_int = p_viaje.viaj_id_int;
  if v_viaje.id_recurso_vehiculo is null then
    p_mensajes := mensaje(1, 'El viaje ' || v_viaje.viaj_codigo || ' no tiene vehículo asignado.');
    return;
  end if;
  open p_cursor for
    select tu.tiun_id_int as id_int, tu.tiun_descripcion as descripcion
      from tipos_unidad tu
      join tipos_unidad_porte tp on tp.tiun_id_int = tu.tiun_id_int
      join recursos r on r.recu_porte = tp.recu_porte
     where r.recu_id_int = v_viaje.id_recurso_vehiculo
     order by tu.tiun_descripcion;
end $$;

-- All the unit types.
create function wrapper_viajes_rn_api.listartiposunidades_prc(out p_cursor refcursor,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for
    select tiun_id_int as id_int, tiun_descripcion as descripcion from tipos_unidad order by tiun_descripcion;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The unavailability periods of the resources, at the trip's origin and overlapping its estimated
-- departure and arrival when they are given.
create function wrapper_viajes_rn_api.listar_no_disponibilidades_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for
    select r.recu_id_int, r.recu_descripcion, r.loca_id_int, t.tire_descripcion as tipo_recurso,
           n.rees_fecha_ini_no_disp, n.rees_fecha_fin_no_disp, n.rees_observaciones_no_disp
      from recursos_no_disponibilidad n
      join recursos r on r.recu_id_int = n.recu_id_int
      join tipos_recurso t on t.tire_id_int = r.recu_id_tipo
     where (p_viaje.loca_id_int_origen is null or r.loca_id_int = p_viaje.loca_id_int_origen)
       and (p_viaje.viaj_fecha_est_llegada is null
            or coalesce(n.rees_fecha_ini_no_disp, '-infinity') <= p_viaje.viaj_fecha_est_llegada)
       and (p_viaje.viaj_fecha_est_salida is null
            or coalesce(n.rees_fecha_fin_no_disp, 'infinity') >= p_viaje.viaj_fecha_est_salida)
     order by n.rees_fecha_ini_no_disp, r.recu_descripcion;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The distribution centres in the city of the trip's origin.
create function wrapper_viajes_rn_api.listarcentrosdisciudad_prc(p_viaje obj_viajes_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_ciudad numeric;
begin
  if p_viaje.loca_id_int_origen is null then
    p_mensajes := mensaje(1, 'Debe indicar el centro.');
    return;
  end if;
  select ciud_id_int into v_ciudad from localizaciones where loca_id_int = p_viaje.loca_id_int_origen;
  if not found then
    p_mensajes := mensaje(1, 'No existe el centro ' || p_viaje.loca_id_int_origen || '.');
    return;
  end if;
  open p_cursor for
    select loca_id_int, loca_descripcion, loca_abreviatura, ciud_id_int
      from localizaciones
     where ciud_id_int = v_ciudad and loca_centro_distribucion = 'S'
     order by loca_descripcion;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The states a trip may take.
create function wrapper_viajes_rn_api.listarestadosviaje_prc(out p_cursor refcursor,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for
    select esta_id_int as id_int, esta_descripcion as descripcion from estados
     where esta_tipo = 'VIAJE' order by esta_id_int;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- Records the trip's actual departure and arrival (a date not given stays as it was).
create function wrapper_viajes_rn_api.actualizarviajesalidallegada_prc(p_viaje obj_viajes_t,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  update viajes
     set viaj_fecha_salida = coalesce(p_viaje.viaj_fecha_salida, viaj_fecha_salida),
         viaj_fecha_llegada = coalesce(p_viaje.viaj_fecha_llegada, viaj_fecha_llegada),
         viaj_usuario = coalesce(p_viaje.viaj_usuario, viaj_usuario),
         viaj_modificacion = localtimestamp
   where viaj_id_int = p_viaje.viaj_id_int;
end $$;
