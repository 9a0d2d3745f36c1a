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
