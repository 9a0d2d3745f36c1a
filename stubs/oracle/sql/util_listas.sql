-- Stand-in for the PL/SQL package UTIL_LISTAS: lists, list values, system parameters and
-- characteristic values.
create schema util_listas;

-- The id of the list with the code, or a message when the code is missing or unknown.
create function util_listas.validar_lista(p_codigo varchar, out p_id numeric, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_codigo is null then
    p_mensajes := mensaje(1, 'Debe indicar el tipo de lista.');
    return;
  end if;
  select list_id_int into p_id from listas where list_codigo = p_codigo;
  if not found then
    p_mensajes := mensaje(1, 'No existe la lista ' || p_codigo || '.');
    return;
  end if;
  p_mensajes := mensaje(0, null);
end $$;

create function util_listas.obtenerlista_prc(p_parametros obj_parametros_lista_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
declare
  v_lista record;
begin
  v_lista := util_listas.validar_lista(p_parametros.tipo_lista);
  p_mensajes := v_lista.p_mensajes;
  if p_mensajes.mens_codigo_sistema <> 0 then
    return;
  end if;
  open p_cursor for
    select liva_id_int as id_int, liva_descripcion as descripcion
      from listas_valores
     where list_id_int = v_lista.p_id
       and (coalesce(p_parametros.uen, 0) = 0 or unne_id_int is null or unne_id_int = p_parametros.uen)
       and (p_parametros.centro_operacion is null or loca_id_int is null
            or loca_id_int = p_parametros.centro_operacion)
     order by liva_descripcion;
end $$;

create function util_listas.obteneridlista_prc(p_codigo varchar,
  out p_id varchar, out p_mensajes obj_mensajes_t)
language sql as $$
  select l.p_id::varchar, l.p_mensajes from util_listas.validar_lista(p_codigo) l
$$;

-- The same values as obtenerlista_prc with no UEN or centre given: every value of the list.
create function util_listas.obtenerlistados_prc(p_parametros obj_parametros_lista_dos_t,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language sql as $$
  select * from util_listas.obtenerlista_prc(row(0, null, null, p_parametros.tipo_lista)::obj_parametros_lista_t)
$$;

create function util_listas.obtener_param_sistema_prc(p_nombre varchar,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_nombre is null then
    p_mensajes := mensaje(1, 'Debe indicar el nombre del parámetro.');
    return;
  end if;
  if not exists (select 1 from parametros_sistema where pasi_nombre = p_nombre) then
    p_mensajes := mensaje(1, 'No existe el parámetro de sistema ' || p_nombre || '.');
    return;
  end if;
  open p_cursor for
    select pasi_valor as parametro from parametros_sistema where pasi_nombre = p_nombre;
  p_mensajes := mensaje(0, null);
end $$;

create function util_listas.obtenervalcaracteristica_prc(p_id_caracteristica numeric, p_id_carac_padre numeric,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_id_caracteristica is null then
    p_mensajes := mensaje(1, 'Debe indicar la característica.');
    return;
  end if;
  if not exists (select 1 from caracteristicas where cara_id_int = p_id_caracteristica) then
    p_mensajes := mensaje(1, 'No existe la característica ' || p_id_caracteristica || '.');
    return;
  end if;
  if p_id_carac_padre is not null
     and not exists (select 1 from caracteristicas_valores where cava_id_int = p_id_carac_padre) then
    p_mensajes := mensaje(1, 'No existe el valor padre ' || p_id_carac_padre || '.');
    return;
  end if;
  open p_cursor for
    select cava_id_int, cava_descripcion, cava_abreviatura
      from caracteristicas_valores
     where cara_id_int = p_id_caracteristica
       and (p_id_carac_padre is null or cava_id_padre = p_id_carac_padre)
     order by cava_descripcion;
  p_mensajes := mensaje(0, null);
end $$;
