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

-- A trip, in PlaneacionViaje.writeSQL's order; shared by air and land trips.
create type obj_viajes_t as (
  viaj_id_int                numeric,
  viaj_estado                varchar,
  viaj_activacion            timestamp,
  viaj_inactivacion          timestamp,
  viaj_modificacion          timestamp,
  viaj_usuario               varchar,
  viaj_descripcion           varchar,
  viaj_codigo                numeric,
  viaj_fecha_est_salida      timestamp,
  viaj_fecha_salida          timestamp,
  viaj_fecha_est_llegada     timestamp,
  viaj_fecha_llegada         timestamp,
  vias_id_int                numeric,
  esta_id_int                numeric,
  unne_id_int                numeric,
  viaj_id_tipo_viaje         numeric,
  viaj_id_categoria_viaje    numeric,
  loca_id_int_origen         numeric,
  loca_id_int_destino        numeric,
  id_recurso_van             numeric,
  id_recurso_vehiculo        numeric,
  id_recurso_conductor       numeric,
  viaj_fecha_creacion        timestamp,
  viaj_fecha_inicio_creacion timestamp,
  viaj_fecha_fin_creacion    timestamp,
  num_pag                    numeric,
  num_regs                   numeric,
  id_nuevo_rec_van           numeric,
  id_nuevo_rec_vehiculo      numeric,
  id_nuevo_rec_conductor     numeric,
  id_nuevo_estado_van        numeric,
  id_nuevo_estado_vehiculo   numeric,
  id_nuevo_estado_conductor  numeric,
  id_nuevo_loca_van          numeric,
  id_nuevo_loca_vehiculo     numeric,
  id_nuevo_loca_conductor    numeric,
  id_novedad                 numeric,
  id_tipo_causa              numeric,
  id_causa                   numeric,
  fecha_novedad              timestamp,
  fecha_novedad_final        timestamp,
  id_proceso                 numeric,
  id_tipo_caso               numeric,
  observaciones              varchar,
  fecha_sol_novedad          timestamp,
  viaj_fecha_viaje_listo     timestamp,
  usua_id_int_operador       numeric
);

-- A freight trip: the trip's attributes, then the manifest and guide numbers (a table only for
-- its row type, since LIKE copies a composite type's attributes).
create table obj_viajes_fld_t (
  like obj_viajes_t,
  num_manifiesto varchar,
  num_guia       varchar
);
