-- Stand-in for the Oracle object types and tables of the routes module: a route (OBJ_RUTAS_PRN_T,
-- Ruta.writeSQL's order), its segments (OBJ_TRAYECTOS_T, Trayecto.getDescriptorData's order) and
-- its tariffs (OBJ_TARIFAS_T, Tarifa.writeSQL's order) for a client, a consignee and a vehicle.

create type obj_rutas_prn_t as (
  vias_id_int             numeric,
  unne_id_int             numeric,
  ruta_id_int             numeric,
  vias_codigo_externo     varchar,
  loca_id_int_origen      numeric,
  loca_id_int_destino     numeric,
  vias_nombre_via         varchar,
  vias_codigo             varchar,
  vias_id_tipo_viaje      numeric,
  vias_estado             varchar,
  vias_activacion         timestamp,
  vias_inactivacion       timestamp,
  vias_modificacion       timestamp,
  vias_usuario            varchar,
  vias_id_registro        numeric,
  num_pag                 numeric,
  num_regs                numeric,
  vias_cant_estim_combust numeric,
  vias_costo_proveedor    numeric,
  liva_id_int_operacion   numeric,
  vias_hora_salida        timestamp,
  vias_hora_llegada       timestamp
);

-- SELECCIONADO 'N' leaves the segment out of the route; SECUENCIA orders the route's segments.
create type obj_trayectos_t as (
  tray_id_int          numeric,
  tray_codigo_trayecto varchar,
  tray_nombre_trayecto varchar,
  secuencia            numeric,
  seleccionado         varchar,
  loca_id_int_origen   numeric,
  loca_id_int_destino  numeric,
  tray_distancia       numeric,
  tray_duracion_traye  numeric,
  num_peajes           numeric
);
create domain tab_trayecto_t as obj_trayectos_t[];

create type obj_tarifas_t as (
  vitc_id_int        numeric,
  terc_id_int        numeric,
  dest_id_int        numeric,
  vitc_tarifa        numeric,
  vitc_usuario       varchar,
  vitc_tipo_vehiculo numeric,
  vitc_tipo_trailer  numeric,
  vitc_num_ejes      numeric
);
create domain tab_tarifa_t as obj_tarifas_t[];

-- Clients (terceros) and consignees (destinatarios) that a tariff is agreed with.
create table terceros (
  terc_id_int      numeric primary key,
  terc_descripcion varchar(200) not null
);

create table destinatarios (
  dest_id_int       numeric primary key,
  dest_razon_social varchar(200) not null
);

create table tipos_vehiculo (
  tive_id_int      numeric primary key,
  tive_descripcion varchar(200) not null
);

create table tipos_trailer (
  titr_id_int      numeric primary key,
  titr_descripcion varchar(200) not null
);

-- A route's tariffs by client, consignee and vehicle.
create sequence vias_tarifas_clientes_seq;
create table vias_tarifas_clientes (
  vitc_id_int        numeric primary key default nextval('vias_tarifas_clientes_seq'),
  vias_id_int        numeric not null references vias on delete cascade,
  terc_id_int        numeric not null references terceros,
  dest_id_int        numeric references destinatarios,
  vitc_tarifa        numeric,
  vitc_usuario       varchar(60),
  vitc_tipo_vehiculo numeric references tipos_vehiculo,
  vitc_tipo_trailer  numeric references tipos_trailer,
  vitc_num_ejes      numeric
);
