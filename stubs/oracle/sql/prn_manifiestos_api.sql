-- Stand-in for the PL/SQL package PRN_MANIFIESTOS_API: the cargo manifests of trips and their
-- freight rates.
create schema if not exists prn_manifiestos_api;

-- Code 0, or a message for the first missing or unknown value of the manifest: trip, client and
-- manifest number (required), consignee and origin (when given), and the manifest itself when it
-- has an id.
create function prn_manifiestos_api.validar(p_manifiesto obj_manifiesto_prn_t) returns obj_mensajes_t
language plpgsql stable as $$
begin
  if p_manifiesto.viaj_id_int is null then
    return mensaje(1, 'Debe indicar el viaje del manifiesto.');
  end if;
  if not exists (select 1 from viajes where viaj_id_int = p_manifiesto.viaj_id_int) then
    return mensaje(1, 'No existe el viaje ' || p_manifiesto.viaj_id_int || '.');
  end if;
  if p_manifiesto.terc_id_int is null then
    return mensaje(1, 'Debe indicar el cliente del manifiesto.');
  end if;
  if not exists (select 1 from terceros where terc_id_int = p_manifiesto.terc_id_int) then
    return mensaje(1, 'No existe el cliente ' || p_manifiesto.terc_id_int || '.');
  end if;
  if p_manifiesto.dest_id_int is not null
     and not exists (select 1 from destinatarios where dest_id_int = p_manifiesto.dest_id_int) then
    return mensaje(1, 'No existe el destinatario ' || p_manifiesto.dest_id_int || '.');
  end if;
  if p_manifiesto.loca_id_int_origen is not null
     and not exists (select 1 from localizaciones where loca_id_int = p_manifiesto.loca_id_int_origen) then
    return mensaje(1, 'No existe el origen ' || p_manifiesto.loca_id_int_origen || '.');
  end if;
  if coalesce(p_manifiesto.vicl_num_manifiesto, '') = '' then
    return mensaje(1, 'Debe indicar el número del manifiesto.');
  end if;
  if coalesce(p_manifiesto.vicl_id_int, 0) <> 0
     and not exists (select 1 from viajes_clientes where vicl_id_int = p_manifiesto.vicl_id_int) then
    return mensaje(1, 'No existe el manifiesto ' || p_manifiesto.vicl_id_int || '.');
  end if;
  return mensaje(0, 'OK');
end $$;

-- Saves the manifests: one with an id is updated, one without is added. The first manifest that
-- is wrong stops the save before anything is written.
create function prn_manifiestos_api.grabar_prc(p_manifiestos tab_manifiestos_prn_t, out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_manifiesto obj_manifiesto_prn_t;
begin
  foreach v_manifiesto in array p_manifiestos::obj_manifiesto_prn_t[] loop
    p_mensajes := prn_manifiestos_api.validar(v_manifiesto);
    if p_mensajes.mens_codigo_sistema <> 0 then
      return;
    end if;
  end loop;
  update viajes_clientes c
     set viaj_id_int = m.viaj_id_int, terc_id_int = m.terc_id_int, dest_id_int = m.dest_id_int,
         loca_id_int_origen = m.loca_id_int_origen, vicl_num_manifiesto = m.vicl_num_manifiesto,
         vicl_num_guia = m.vicl_num_guia, vicl_tarifa = m.vicl_tarifa, vicl_galones = m.vicl_galones,
         vicl_total_tarifa = m.vicl_total_tarifa, vicl_usuario = m.vicl_usuario, unne_id_int = m.unne_id_int,
         vicl_modificacion = localtimestamp
    from unnest(p_manifiestos) m
   where c.vicl_id_int = m.vicl_id_int;
  insert into viajes_clientes (viaj_id_int, terc_id_int, dest_id_int, loca_id_int_origen, vicl_num_manifiesto,
                               vicl_num_guia, vicl_tarifa, vicl_galones, vicl_total_tarifa, vicl_usuario,
                               unne_id_int, vicl_modificacion)
  select m.viaj_id_int, m.terc_id_int, m.dest_id_int, m.loca_id_int_origen, m.vicl_num_manifiesto, m.vicl_num_guia,
         m.vicl_tarifa, m.vicl_galones, m.vicl_total_tarifa, m.vicl_usuario, m.unne_id_int, localtimestamp
    from unnest(p_manifiestos) with ordinality m
   where coalesce(m.vicl_id_int, 0) = 0
   order by m.ordinality;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The manifests of the trip, by the manifest or guide number when given; the origin goes out as
-- CIUD_ID_INT and its description as LOCA_DESCRIPCION.
create function prn_manifiestos_api.listar_prc(p_viaje obj_viajes_fld_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  p_mensajes := wrapper_viajes_rn_api.validar_id_viaje(p_viaje.viaj_id_int);
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  open p_cursor for
    select c.vicl_id_int, c.viaj_id_int, c.terc_id_int, c.dest_id_int, c.loca_id_int_origen as ciud_id_int,
           c.vicl_num_manifiesto, c.vicl_num_guia, c.vicl_tarifa, c.vicl_galones, c.vicl_total_tarifa,
           t.terc_descripcion as vicl_desc_cliente, d.dest_razon_social as vicl_desc_destinatario,
           l.loca_descripcion
      from viajes_clientes c
      join terceros t on t.terc_id_int = c.terc_id_int
      left join destinatarios d on d.dest_id_int = c.dest_id_int
      left join localizaciones l on l.loca_id_int = c.loca_id_int_origen
     where c.viaj_id_int = p_viaje.viaj_id_int
       and (coalesce(p_viaje.num_manifiesto, '') = '' or c.vicl_num_manifiesto = p_viaje.num_manifiesto)
       and (coalesce(p_viaje.num_guia, '') = '' or c.vicl_num_guia = p_viaje.num_guia)
     order by c.vicl_id_int;
end $$;

-- Deletes the manifest with the id.
create function prn_manifiestos_api.eliminar_prc(p_manifiesto obj_manifiesto_prn_t, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  delete from viajes_clientes where vicl_id_int = p_manifiesto.vicl_id_int;
  if not found then
    p_mensajes := mensaje(1, 'No existe el manifiesto ' || coalesce(p_manifiesto.vicl_id_int::varchar, '') || '.');
    return;
  end if;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The freight rate (TARIFA) agreed with the manifest's client for cargo from its origin: the one
-- for its consignee, else the one for any consignee; no row when there is none.
create function prn_manifiestos_api.obtenerfleteviaje_prc(p_manifiesto obj_manifiesto_prn_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_manifiesto.terc_id_int is null or p_manifiesto.loca_id_int_origen is null then
    p_mensajes := mensaje(1, 'Debe indicar el cliente y el origen del manifiesto.');
    return;
  end if;
  if not exists (select 1 from terceros where terc_id_int = p_manifiesto.terc_id_int) then
    p_mensajes := mensaje(1, 'No existe el cliente ' || p_manifiesto.terc_id_int || '.');
    return;
  end if;
  open p_cursor for
    select f.flcl_tarifa as tarifa
      from fletes_clientes f
     where f.terc_id_int = p_manifiesto.terc_id_int
       and f.loca_id_int_origen = p_manifiesto.loca_id_int_origen
       and (f.dest_id_int = p_manifiesto.dest_id_int or f.dest_id_int is null)
     order by f.dest_id_int nulls last
     limit 1;
  p_mensajes := mensaje(0, 'OK');
end $$;
