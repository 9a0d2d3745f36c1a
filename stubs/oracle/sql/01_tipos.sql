-- Stand-in for the Oracle object types: OBJ_* as composite types, TAB_* as domains over arrays
-- of them.

-- The message every procedure answers: system code 0 is success, another code a business error.
create type obj_mensajes_t as (
  mens_codigo_sistema  numeric,
  mens_descrip_sistema varchar,
  mens_codigo_usuario  numeric,
  mens_descrip_usuario varchar
);

create type obj_parametros_lista_t as (
  uen              numeric,
  centro_operacion numeric,
  usuario          varchar,
  tipo_lista       varchar
);

create type obj_parametros_lista_dos_t as (
  tipo_lista varchar
);

-- The message with the same code and text for the system and the user.
create function mensaje(p_codigo numeric, p_texto varchar) returns obj_mensajes_t
language sql immutable as $$
  select row(p_codigo, p_texto, p_codigo, p_texto)::obj_mensajes_t
$$;
