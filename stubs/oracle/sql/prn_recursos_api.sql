-- Stand-in for the PL/SQL package PRN_RECURSOS_API: the resources master (search and save) and
-- the driver resource type.
create schema if not exists prn_recursos_api;

-- The resources matching the filters given in the object (a null or 0 filter is not applied;
-- the description matches in part), one page of them, each row with the total before paging.
create function prn_recursos_api.consultar_prc(p_recurso obj_recurso_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_desde bigint := 0;
begin
  if coalesce(p_recurso.num_regs, 0) > 0 then
    v_desde := (greatest(coalesce(p_recurso.num_pag, 1), 1) - 1) * p_recurso.num_regs;
  end if;
  open p_cursor for
    select r.recu_id_int, r.recu_estado, r.recu_usuario, r.recu_id_registro, r.recu_abreviatura,
           r.esta_id_int, r.recu_id_tipo, r.loca_id_int, r.recu_id, e.esta_descripcion,
           t.tire_descripcion as liva_descripcion, l.loca_descripcion,
           t.tire_abreviatura as tipo_abreviatura, r.unne_id_int, u.unne_descripcion,
           r.recu_descripcion, n.rees_fecha_ini_no_disp, n.rees_fecha_fin_no_disp,
           n.rees_observaciones_no_disp, count(*) over () as total_registros
      from recursos r
      join tipos_recurso t on t.tire_id_int = r.recu_id_tipo
      left join estados e on e.esta_id_int = r.esta_id_int
      left join localizaciones l on l.loca_id_int = r.loca_id_int
      left join unidades_negocio u on u.unne_id_int = r.unne_id_int
      left join recursos_no_disponibilidad n on n.recu_id_int = r.recu_id_int
     where (p_recurso.recu_id_int is null or r.recu_id_int = p_recurso.recu_id_int)
       and (p_recurso.recu_estado is null or r.recu_estado = p_recurso.recu_estado)
       and (p_recurso.recu_descripcion is null
            or r.recu_descripcion ilike '%' || p_recurso.recu_descripcion || '%')
       and (p_recurso.recu_abreviatura is null or r.recu_abreviatura = p_recurso.recu_abreviatura)
       and (p_recurso.esta_id_int is null or r.esta_id_int = p_recurso.esta_id_int)
       and (coalesce(p_recurso.recu_id_tipo, 0) = 0 or r.recu_id_tipo = p_recurso.recu_id_tipo)
       and (p_recurso.loca_id_int is null or r.loca_id_int = p_recurso.loca_id_int)
       and (p_recurso.recu_id is null or r.recu_id = p_recurso.recu_id)
       and (p_recurso.recu_codigo is null or r.recu_codigo = p_recurso.recu_codigo)
       and (p_recurso.unne_id_int is null or r.unne_id_int = p_recurso.unne_id_int)
     order by r.recu_descripcion, r.recu_id_int
     limit case when coalesce(p_recurso.num_regs, 0) > 0 then p_recurso.num_regs end offset v_desde;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- The id of the driver resource type, named by the system parameter TIPO_REC_CONDUCTOR.
create function prn_recursos_api.obtenertiporecconductor_prc(out p_tipo numeric, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  select t.tire_id_int into p_tipo
    from parametros_sistema p join tipos_recurso t on t.tire_id_int::varchar = p.pasi_valor
   where p.pasi_nombre = 'TIPO_REC_CONDUCTOR';
  if not found then
    p_mensajes := mensaje(1, 'No está configurado el tipo de recurso del conductor (TIPO_REC_CONDUCTOR).');
    return;
  end if;
  p_mensajes := mensaje(0, 'OK');
end $$;

-- Saves a resource's state, user and unavailability period with its notes; with no period and
-- no notes the resource has no unavailability. Nothing is written when a message is answered.
create function prn_recursos_api.actualizar_prc(p_recurso obj_recurso_t, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_recurso.recu_id_int is null then
    p_mensajes := mensaje(1, 'Debe indicar el recurso.');
    return;
  end if;
  if not exists (select 1 from recursos where recu_id_int = p_recurso.recu_id_int) then
    p_mensajes := mensaje(1, 'No existe el recurso ' || p_recurso.recu_id_int || '.');
    return;
  end if;
  if p_recurso.esta_id_int is not null and not exists
     (select 1 from estados where esta_id_int = p_recurso.esta_id_int and esta_tipo = 'RECURSO') then
    p_mensajes := mensaje(1, 'No existe el estado de recurso ' || p_recurso.esta_id_int || '.');
    return;
  end if;
  if p_recurso.rees_fecha_fin_no_disp < p_recurso.rees_fecha_ini_no_disp then
    p_mensajes := mensaje(1, 'La fecha final de no disponibilidad es anterior a la inicial.');
    return;
  end if;
  update recursos
     set esta_id_int = p_recurso.esta_id_int,
         recu_usuario = p_recurso.recu_usuario,
         recu_modificacion = localtimestamp
   where recu_id_int = p_recurso.recu_id_int;
  delete from recursos_no_disponibilidad where recu_id_int = p_recurso.recu_id_int;
  if coalesce(p_recurso.rees_fecha_ini_no_disp, p_recurso.rees_fecha_fin_no_disp) is not null
     or p_recurso.rees_observaciones_no_disp is not null then
    insert into recursos_no_disponibilidad
    values (p_recurso.recu_id_int, p_recurso.rees_fecha_ini_no_disp, p_recurso.rees_fecha_fin_no_disp,
            p_recurso.rees_observaciones_no_disp);
  end if;
  p_mensajes := mensaje(0, 'OK');
end $$;
