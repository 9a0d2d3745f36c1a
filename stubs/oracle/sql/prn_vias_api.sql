-- Stand-in for the PL/SQL package PRN_VIAS_API: routes (vias), their segments and tariffs.
create schema if not exists prn_vias_api;

-- A message when the route's required values are missing or name unknown rows, else code 0.
create function prn_vias_api.validar_ruta(p_ruta obj_rutas_prn_t) returns obj_mensajes_t
language plpgsql as $$
begin
  if p_ruta.vias_nombre_via is null then
    return mensaje(1, 'Debe indicar el nombre de la ruta.');
  end if;
  if p_ruta.loca_id_int_origen is null or p_ruta.loca_id_int_destino is null then
    return mensaje(1, 'Debe indicar el origen y el destino de la ruta.');
  end if;
  if not exists (select 1 from localizaciones where loca_id_int = p_ruta.loca_id_int_origen) then
    return mensaje(1, 'No existe la localización de origen ' || p_ruta.loca_id_int_origen || '.');
  end if;
  if not exists (select 1 from localizaciones where loca_id_int = p_ruta.loca_id_int_destino) then
    return mensaje(1, 'No existe la localización de destino ' || p_ruta.loca_id_int_destino || '.');
  end if;
  if coalesce(p_ruta.unne_id_int, 0) <> 0
     and not exists (select 1 from unidades_negocio where unne_id_int = p_ruta.unne_id_int) then
    return mensaje(1, 'No existe la unidad de negocio ' || p_ruta.unne_id_int || '.');
  end if;
  return mensaje(0, 'OK');
end $$;

-- A message when the route id is missing or unknown, else code 0.
create function prn_vias_api.validar_existe(p_id numeric) returns obj_mensajes_t
language plpgsql as $$
begin
  if coalesce(p_id, 0) = 0 then
    return mensaje(1, 'Debe indicar la ruta.');
  end if;
  if not exists (select 1 from vias where vias_id_int = p_id) then
    return mensaje(1, 'No existe la ruta ' || p_id || '.');
  end if;
  return mensaje(0, 'OK');
end $$;

-- The routes matching the filter's given values (a name matches any part, ignoring case), one
-- page of num_regs rows (0 for all), each row with the count before paging.
create function prn_vias_api.consultar_prc(p_ruta obj_rutas_prn_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for
    select v.vias_id_int, v.ruta_id_int, v.liva_id_int_operacion, v.loca_id_int_origen, v.loca_id_int_destino,
           v.unne_id_int, v.vias_id_tipo_viaje, v.vias_codigo_externo, v.vias_nombre_via, v.vias_codigo,
           v.vias_estado, v.vias_usuario, o.loca_descripcion as loca_orig_desc, d.loca_descripcion as loca_dest_desc,
           v.vias_cant_estim_combust, v.vias_costo_proveedor,
           (select coalesce(sum(t.num_peajes), 0) from vias_trayectos vt join trayectos t on t.tray_id_int = vt.tray_id_int
             where vt.vias_id_int = v.vias_id_int) as num_peajes,
           v.vias_hora_salida, v.vias_hora_llegada, count(*) over () as total_registros
      from vias v
      join localizaciones o on o.loca_id_int = v.loca_id_int_origen
      join localizaciones d on d.loca_id_int = v.loca_id_int_destino
     where (coalesce(p_ruta.vias_id_int, 0) = 0 or v.vias_id_int = p_ruta.vias_id_int)
       and (coalesce(p_ruta.unne_id_int, 0) = 0 or v.unne_id_int = p_ruta.unne_id_int)
       and (p_ruta.ruta_id_int is null or v.ruta_id_int = p_ruta.ruta_id_int)
       and (p_ruta.vias_codigo is null or v.vias_codigo = p_ruta.vias_codigo)
       and (p_ruta.vias_nombre_via is null or v.vias_nombre_via ilike '%' || p_ruta.vias_nombre_via || '%')
       and (p_ruta.loca_id_int_origen is null or v.loca_id_int_origen = p_ruta.loca_id_int_origen)
       and (p_ruta.loca_id_int_destino is null or v.loca_id_int_destino = p_ruta.loca_id_int_destino)
       and (coalesce(p_ruta.vias_id_tipo_viaje, 0) = 0 or v.vias_id_tipo_viaje = p_ruta.vias_id_tipo_viaje)
       and (p_ruta.vias_estado is null or v.vias_estado = p_ruta.vias_estado)
     order by v.vias_nombre_via, v.vias_id_int
    offset case when coalesce(p_ruta.num_regs, 0) = 0 then 0
                else (greatest(p_ruta.num_pag, 1) - 1) * p_ruta.num_regs end
     limit nullif(p_ruta.num_regs, 0);
  p_mensajes := mensaje(0, 'OK');
end $$;

-- Creates the route and answers its new id.
create function prn_vias_api.grabar_prc(p_ruta obj_rutas_prn_t,
  out p_id numeric, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := prn_vias_api.validar_ruta(p_ruta);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  insert into vias (unne_id_int, ruta_id_int, vias_codigo_externo, loca_id_int_origen, loca_id_int_destino,
                    vias_nombre_via, vias_codigo, vias_id_tipo_viaje, vias_estado, vias_activacion,
                    vias_inactivacion, vias_modificacion, vias_usuario, vias_cant_estim_combust,
                    vias_costo_proveedor, liva_id_int_operacion, vias_hora_salida, vias_hora_llegada)
  values (nullif(p_ruta.unne_id_int, 0), p_ruta.ruta_id_int, p_ruta.vias_codigo_externo, p_ruta.loca_id_int_origen,
          p_ruta.loca_id_int_destino, p_ruta.vias_nombre_via, p_ruta.vias_codigo, nullif(p_ruta.vias_id_tipo_viaje, 0),
          coalesce(p_ruta.vias_estado, 'A'), coalesce(p_ruta.vias_activacion, localtimestamp), p_ruta.vias_inactivacion,
          localtimestamp, p_ruta.vias_usuario, p_ruta.vias_cant_estim_combust, p_ruta.vias_costo_proveedor,
          p_ruta.liva_id_int_operacion, p_ruta.vias_hora_salida, p_ruta.vias_hora_llegada)
  returning vias_id_int into p_id;
end $$;

create function prn_vias_api.actualizar_prc(p_ruta obj_rutas_prn_t, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := prn_vias_api.validar_existe(p_ruta.vias_id_int);
  if p_mensajes.mens_codigo_sistema = 0 then
    p_mensajes := prn_vias_api.validar_ruta(p_ruta);
  end if;
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  update vias
     set unne_id_int = nullif(p_ruta.unne_id_int, 0), ruta_id_int = p_ruta.ruta_id_int,
         vias_codigo_externo = p_ruta.vias_codigo_externo, loca_id_int_origen = p_ruta.loca_id_int_origen,
         loca_id_int_destino = p_ruta.loca_id_int_destino, vias_nombre_via = p_ruta.vias_nombre_via,
         vias_codigo = p_ruta.vias_codigo, vias_id_tipo_viaje = nullif(p_ruta.vias_id_tipo_viaje, 0),
         vias_estado = coalesce(p_ruta.vias_estado, vias_estado), vias_inactivacion = p_ruta.vias_inactivacion,
         vias_modificacion = localtimestamp, vias_usuario = p_ruta.vias_usuario,
         vias_cant_estim_combust = p_ruta.vias_cant_estim_combust, vias_costo_proveedor = p_ruta.vias_costo_proveedor,
         liva_id_int_operacion = p_ruta.liva_id_int_operacion, vias_hora_salida = p_ruta.vias_hora_salida,
         vias_hora_llegada = p_ruta.vias_hora_llegada
   where vias_id_int = p_ruta.vias_id_int;
end $$;

-- Replaces the route's segments with the given ones not marked SELECCIONADO 'N', in the order of
-- their SECUENCIA (their place in the list when it is 0).
create function prn_vias_api.actualizarviastrayectos_prc(p_id numeric, p_trayectos tab_trayecto_t,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_trayecto record;
begin
  p_mensajes := prn_vias_api.validar_existe(p_id);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  for v_trayecto in
    select t.tray_id_int, count(*) over (partition by t.tray_id_int) as veces
      from unnest(coalesce(p_trayectos, '{}')) t
     where coalesce(t.seleccionado, 'S') <> 'N'
  loop
    if v_trayecto.tray_id_int is null then
      p_mensajes := mensaje(1, 'Debe indicar el trayecto.');
    elsif not exists (select 1 from trayectos where tray_id_int = v_trayecto.tray_id_int) then
      p_mensajes := mensaje(1, 'No existe el trayecto ' || v_trayecto.tray_id_int || '.');
    elsif v_trayecto.veces > 1 then
      p_mensajes := mensaje(1, 'El trayecto ' || v_trayecto.tray_id_int || ' está repetido en la ruta.');
    end if;
    if p_mensajes.mens_codigo_sistema <> 0 then
      return;
    end if;
  end loop;
  delete from vias_trayectos where vias_id_int = p_id;
  insert into vias_trayectos (vias_id_int, tray_id_int, secuencia)
    select p_id, t.tray_id_int, coalesce(nullif(t.secuencia, 0), t.n)
      from unnest(coalesce(p_trayectos, '{}')) with ordinality as t(tray_id_int, tray_codigo_trayecto,
           tray_nombre_trayecto, secuencia, seleccionado, loca_id_int_origen, loca_id_int_destino,
           tray_distancia, tray_duracion_traye, num_peajes, n)
     where coalesce(t.seleccionado, 'S') <> 'N';
end $$;

-- Replaces the route's tariffs with the given ones: one with an id keeps it, the others get a new one.
create function prn_vias_api.actualizarviastarifas_prc(p_id numeric, p_tarifas tab_tarifa_t,
  out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_tarifa obj_tarifas_t;
begin
  p_mensajes := prn_vias_api.validar_existe(p_id);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  foreach v_tarifa in array coalesce(p_tarifas, '{}') loop
    if v_tarifa.terc_id_int is null then
      p_mensajes := mensaje(1, 'Debe indicar el cliente de la tarifa.');
    elsif not exists (select 1 from terceros where terc_id_int = v_tarifa.terc_id_int) then
      p_mensajes := mensaje(1, 'No existe el cliente ' || v_tarifa.terc_id_int || '.');
    elsif v_tarifa.dest_id_int is not null
          and not exists (select 1 from destinatarios where dest_id_int = v_tarifa.dest_id_int) then
      p_mensajes := mensaje(1, 'No existe el destinatario ' || v_tarifa.dest_id_int || '.');
    elsif v_tarifa.vitc_tipo_vehiculo is not null
          and not exists (select 1 from tipos_vehiculo where tive_id_int = v_tarifa.vitc_tipo_vehiculo) then
      p_mensajes := mensaje(1, 'No existe el tipo de vehículo ' || v_tarifa.vitc_tipo_vehiculo || '.');
    elsif v_tarifa.vitc_tipo_trailer is not null
          and not exists (select 1 from tipos_trailer where titr_id_int = v_tarifa.vitc_tipo_trailer) then
      p_mensajes := mensaje(1, 'No existe el tipo de tráiler ' || v_tarifa.vitc_tipo_trailer || '.');
    elsif coalesce(v_tarifa.vitc_id_int, 0) <> 0 and not exists (select 1 from vias_tarifas_clientes
          where vitc_id_int = v_tarifa.vitc_id_int and vias_id_int = p_id) then
      p_mensajes := mensaje(1, 'No existe la tarifa ' || v_tarifa.vitc_id_int || ' de la ruta.');
    end if;
    if p_mensajes.mens_codigo_sistema <> 0 then
      return;
    end if;
  end loop;
  delete from vias_tarifas_clientes where vias_id_int = p_id;
  insert into vias_tarifas_clientes (vitc_id_int, vias_id_int, terc_id_int, dest_id_int, vitc_tarifa, vitc_usuario,
                                     vitc_tipo_vehiculo, vitc_tipo_trailer, vitc_num_ejes)
    select coalesce(nullif(t.vitc_id_int, 0), nextval('vias_tarifas_clientes_seq')), p_id, t.terc_id_int,
           t.dest_id_int, t.vitc_tarifa, t.vitc_usuario, t.vitc_tipo_vehiculo, t.vitc_tipo_trailer, t.vitc_num_ejes
      from unnest(coalesce(p_tarifas, '{}')) t;
end $$;

-- Every segment: the route's ones first, selected ('S') in their sequence, then the others ('N')
-- with sequence 99999.
create function prn_vias_api.obtenertrayectosruta_prc(p_ruta obj_rutas_prn_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if coalesce(p_ruta.vias_id_int, 0) <> 0 then
    p_mensajes := prn_vias_api.validar_existe(p_ruta.vias_id_int);
    if p_mensajes.mens_codigo_sistema <> 0 then
      return;
    end if;
  end if;
  open p_cursor for
    select t.tray_id_int, t.tray_codigo_trayecto as codigo, t.tray_nombre_trayecto as nombre, v.vias_nombre_via as via,
           coalesce(vt.secuencia, 99999) as secuencia, case when vt.vias_id_int is null then 'N' else 'S' end as seleccionado,
           t.loca_id_int_origen, o.loca_descripcion as desc_origen, t.loca_id_int_destino, d.loca_descripcion as desc_destino,
           t.tray_distancia, t.tray_duracion_traye, t.num_peajes
      from trayectos t
      left join vias_trayectos vt on vt.tray_id_int = t.tray_id_int and vt.vias_id_int = p_ruta.vias_id_int
      left join vias v on v.vias_id_int = vt.vias_id_int
      left join localizaciones o on o.loca_id_int = t.loca_id_int_origen
      left join localizaciones d on d.loca_id_int = t.loca_id_int_destino
     order by 5, t.tray_nombre_trayecto, t.tray_id_int;
  p_mensajes := mensaje(0, 'OK');
end $$;

create function prn_vias_api.obtenertarifasruta_prc(p_id numeric,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := prn_vias_api.validar_existe(p_id);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  open p_cursor for
    select t.vitc_id_int, t.terc_id_int, c.terc_descripcion as vitc_desc_cliente, t.dest_id_int,
           d.dest_razon_social as vitc_desc_destinatario, t.vitc_tarifa, t.vitc_num_ejes,
           t.vitc_tipo_vehiculo, tv.tive_descripcion as vehi_descripcion,
           t.vitc_tipo_trailer, tt.titr_descripcion as trai_descripcion
      from vias_tarifas_clientes t
      join terceros c on c.terc_id_int = t.terc_id_int
      left join destinatarios d on d.dest_id_int = t.dest_id_int
      left join tipos_vehiculo tv on tv.tive_id_int = t.vitc_tipo_vehiculo
      left join tipos_trailer tt on tt.titr_id_int = t.vitc_tipo_trailer
     where t.vias_id_int = p_id
     order by c.terc_descripcion, t.vitc_id_int;
end $$;

-- Deletes the route with its segments and tariffs; a route that trips use stays.
create function prn_vias_api.eliminar_prc(p_ruta obj_rutas_prn_t, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := prn_vias_api.validar_existe(p_ruta.vias_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  if exists (select 1 from viajes where vias_id_int = p_ruta.vias_id_int) then
    p_mensajes := mensaje(1, 'La ruta ' || p_ruta.vias_id_int || ' tiene viajes y no se puede eliminar.');
    return;
  end if;
  delete from vias where vias_id_int = p_ruta.vias_id_int;
end $$;

create function prn_vias_api.eliminartarifa_prc(p_tarifa obj_tarifas_t, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if coalesce(p_tarifa.vitc_id_int, 0) = 0 then
    p_mensajes := mensaje(1, 'Debe indicar la tarifa.');
    return;
  end if;
  delete from vias_tarifas_clientes where vitc_id_int = p_tarifa.vitc_id_int;
  if not found then
    p_mensajes := mensaje(1, 'No existe la tarifa ' || p_tarifa.vitc_id_int || '.');
    return;
  end if;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The stored route's cost: its provider cost plus its estimated fuel at the system parameter
-- PRECIO_COMBUSTIBLE.
create function prn_vias_api.obtenercostoruta_prc(p_ruta obj_rutas_prn_t,
  out p_costo numeric, out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_precio numeric;
begin
  p_mensajes := prn_vias_api.validar_existe(p_ruta.vias_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  select pasi_valor::numeric into v_precio from parametros_sistema where pasi_nombre = 'PRECIO_COMBUSTIBLE';
  if not found then
    p_mensajes := mensaje(1, 'No existe el parámetro de sistema PRECIO_COMBUSTIBLE.');
    return;
  end if;
  select coalesce(vias_costo_proveedor, 0) + coalesce(vias_cant_estim_combust, 0) * v_precio into p_costo
    from vias where vias_id_int = p_ruta.vias_id_int;
end $$;
