-- Stand-in for the PL/SQL package WRAPPER_VIAJES_RN_FLD_API: the freight trip rules; here the
-- resource lookup, the same as WRAPPER_VIAJES_RN_API's.
create schema if not exists wrapper_viajes_rn_fld_api;

create function wrapper_viajes_rn_fld_api.obtenerrecursos(p_tipo_recurso varchar, p_id_localizacion numeric,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language sql as $$
  select * from wrapper_viajes_rn_api.obtenerrecursos(p_tipo_recurso, p_id_localizacion)
$$;
