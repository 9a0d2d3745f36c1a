-- Stand-in for the PL/SQL package ENVIO_ESTIMADO_API: the units waiting at an origin centre and
-- the vans and drivers available there, a page of rows p_inicio..p_fin (1-based, inclusive;
-- p_fin 0 for all), each row carrying the count before paging. A centre 0 means every centre.
create schema if not exists envio_estimado_api;

-- A message when the centre is given and is not a distribution centre.
create function envio_estimado_api.validar_centro(p_centro numeric) returns obj_mensajes_t
language plpgsql as $$
begin
  if p_centro <> 0 and not exists (select 1 from localizaciones
                                    where loca_id_int = p_centro and loca_centro_distribucion = 'S') then
    return mensaje(1, 'No existe el centro de distribución ' || p_centro || '.');
  end if;
  return mensaje(0, 'OK');
end $$;

-- A page of the resources of a type (by abbreviation) that are active at the centre in an
-- available state, with the open trip each one is given to, if any.
create function envio_estimado_api.disponibles(p_abreviatura varchar, p_centro numeric,
  p_inicio numeric, p_fin numeric)
returns table (recu_id_int numeric, recu_codigo varchar, recu_descripcion varchar,
               recu_abreviatura varchar, esta_descripcion varchar, viaj_id_int numeric,
               viaj_sello varchar, recu_largo numeric, recu_alto numeric, recu_ancho numeric,
               total_registros bigint, fila bigint)
language sql stable as $$
  select * from (
    select r.recu_id_int, r.recu_codigo, r.recu_descripcion, r.recu_abreviatura, e.esta_descripcion,
           v.viaj_id_int, v.viaj_sello, r.recu_largo, r.recu_alto, r.recu_ancho,
           count(*) over () as total_registros,
           row_number() over (order by r.recu_descripcion, r.recu_id_int) as fila
      from recursos r
      join tipos_recurso t on t.tire_id_int = r.recu_id_tipo
      join estados e on e.esta_id_int = r.esta_id_int
      left join lateral (select vi.viaj_id_int, vi.viaj_sello from viajes vi
                          where vi.viaj_estado = 'A' and vi.viaj_fecha_llegada is null
                            and r.recu_id_int in (vi.id_recurso_van, vi.id_recurso_conductor)
                          order by vi.viaj_fecha_creacion desc limit 1) v on true
     where t.tire_abreviatura = p_abreviatura and r.recu_estado = 'A' and e.esta_disponible = 'S'
       and (p_centro = 0 or r.loca_id_int = p_centro)) x
   where x.fila >= p_inicio and (p_fin = 0 or x.fila <= p_fin)
$$;

create function envio_estimado_api.listar_envio_estimado_pag_prc(p_tipo_transporte numeric,
  p_centro numeric, p_inicio numeric, p_fin numeric, out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := envio_estimado_api.validar_centro(p_centro);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  -- The approximate vans: the unit's volume over the mean volume of the vans available at its centre.
  open p_cursor for
    select * from (
      select u.viaj_id_int, u.ipid_id_int, u.ipid_kilos_reales, u.ipid_largo, u.ipid_alto, u.ipid_ancho,
             u.ipid_volumen, u.ipid_numero_unidad, u.ipid_valor_mercancia, d.loca_descripcion as ciud_descripcion,
             round(u.ipid_volumen / nullif(c.volumen, 0), 2) as vanes_aproximados,
             count(*) over () as total_registros,
             row_number() over (order by u.ipid_numero_unidad) as fila
        from unidades_despacho u
        left join localizaciones d on d.loca_id_int = u.loca_id_int_destino
        left join lateral (select avg(recu_largo * recu_alto * recu_ancho) as volumen
                             from envio_estimado_api.disponibles('VAN', u.loca_id_int_origen, 0, 0)) c on true
       where u.ipid_estado = 'P'
         and (p_centro = 0 or u.loca_id_int_origen = p_centro)
         and (p_tipo_transporte = 0 or u.tipo_transporte_id_int = p_tipo_transporte)) x
     where fila >= p_inicio and (p_fin = 0 or fila <= p_fin)
     order by fila;
end $$;

create function envio_estimado_api.listar_vanes_disponib_pag_prc(p_centro numeric, p_inicio numeric,
  p_fin numeric, out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := envio_estimado_api.validar_centro(p_centro);
  if p_mensajes.mens_codigo_sistema = 0 then
    open p_cursor for
      select recu_id_int as vehi_id_int, recu_codigo as vehi_placa, recu_descripcion as vehi_descripcion,
             recu_abreviatura as vehi_abreviatura, esta_descripcion, viaj_id_int, viaj_sello,
             recu_largo as largo, recu_alto as alto, recu_ancho as ancho, total_registros
        from envio_estimado_api.disponibles('VAN', p_centro, p_inicio, p_fin)
       order by fila;
  end if;
end $$;

create function envio_estimado_api.listar_conduct_dispon_pag_prc(p_centro numeric, p_inicio numeric,
  p_fin numeric, out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := envio_estimado_api.validar_centro(p_centro);
  if p_mensajes.mens_codigo_sistema = 0 then
    open p_cursor for
      select recu_id_int as cond_id_int, recu_descripcion as cond_descripcion, esta_descripcion,
             viaj_id_int, viaj_sello, total_registros
        from envio_estimado_api.disponibles('CON', p_centro, p_inicio, p_fin)
       order by fila;
  end if;
end $$;
