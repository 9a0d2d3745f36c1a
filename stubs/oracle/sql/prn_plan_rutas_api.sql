-- Stand-in for the PL/SQL package PRN_PLAN_RUTAS_API (vehicle lookups of trip planning). These
-- procedures answer an error code (0 for success) and its text instead of OBJ_MENSAJES_T.
create schema if not exists prn_plan_rutas_api;

-- The states a resource can be in.
create function prn_plan_rutas_api.estadodispo_vehi_prc(out p_cursor refcursor, out p_codigo numeric,
  out p_texto varchar)
language plpgsql as $$
begin
  open p_cursor for
    select esta_id_int, esta_descripcion, esta_abreviatura
      from estados
     where esta_tipo = 'RECURSO'
     order by esta_descripcion;
  p_codigo := 0;
end $$;

-- The van or vehicle with the plate (recu_codigo), at the centre unless p_centro is 0; no row
-- when there is none.
create function prn_plan_rutas_api.listarvehiculoplaca_prc(p_placa varchar, p_centro numeric,
  out p_cursor refcursor, out p_codigo numeric, out p_texto varchar)
language plpgsql as $$
begin
  if coalesce(trim(p_placa), '') = '' then
    p_codigo := 1;
    p_texto := 'Debe indicar la placa del vehículo.';
    return;
  end if;
  open p_cursor for
    select r.recu_id_int as vehi_id_int, r.recu_codigo as vehi_placa, r.recu_descripcion as vehi_descripcion,
           e.esta_descripcion, r.loca_id_int
      from recursos r
      join tipos_recurso t on t.tire_id_int = r.recu_id_tipo
      left join estados e on e.esta_id_int = r.esta_id_int
     where r.recu_codigo = p_placa and t.tire_abreviatura in ('VAN', 'VEH')
       and (p_centro = 0 or r.loca_id_int = p_centro);
  p_codigo := 0;
end $$;
