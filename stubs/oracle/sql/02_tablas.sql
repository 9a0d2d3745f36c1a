-- Stand-in for the Oracle tables that the procedures read and write.

create table localizaciones (
  loca_id_int              numeric primary key,
  loca_descripcion         varchar(200) not null,
  loca_abreviatura         varchar(30),
  ciud_id_int              numeric,
  dire_id_int              numeric,
  -- 'S' for an operation (distribution) centre
  loca_centro_distribucion varchar(1) not null default 'N'
);

-- The list types, by code, and their values; a value with no UEN or centre serves every one.
create table listas (
  list_id_int      numeric primary key,
  list_codigo      varchar(60) not null unique,
  list_descripcion varchar(200)
);

create table listas_valores (
  liva_id_int      numeric primary key,
  list_id_int      numeric not null references listas,
  liva_descripcion varchar(200) not null,
  liva_abreviatura varchar(30),
  unne_id_int      numeric,
  loca_id_int      numeric references localizaciones
);

create table parametros_sistema (
  pasi_nombre varchar(60) primary key,
  pasi_valor  varchar(400)
);

-- Characteristics and their values; a value may hang from a value of another characteristic.
create table caracteristicas (
  cara_id_int      numeric primary key,
  cara_descripcion varchar(200) not null
);

create table caracteristicas_valores (
  cava_id_int      numeric primary key,
  cara_id_int      numeric not null references caracteristicas,
  cava_descripcion varchar(200) not null,
  cava_abreviatura varchar(30),
  cava_id_padre    numeric references caracteristicas_valores
);

-- Tables shared by several modules; a module adds its own columns and tables in its own file.
create table unidades_negocio (
  unne_id_int      numeric primary key,
  unne_descripcion varchar(200) not null
);

-- The states of resources ('RECURSO') and trips ('VIAJE').
create table estados (
  esta_id_int      numeric primary key,
  esta_tipo        varchar(20) not null,
  esta_descripcion varchar(200) not null,
  esta_abreviatura varchar(30)
);

create table tipos_recurso (
  tire_id_int      numeric primary key,
  tire_descripcion varchar(200) not null,
  tire_abreviatura varchar(30)
);

-- Vans, vehicles and drivers.
create table recursos (
  recu_id_int      numeric primary key,
  recu_codigo      varchar(30),
  recu_descripcion varchar(200) not null,
  recu_abreviatura varchar(30),
  recu_id_tipo     numeric not null references tipos_recurso,
  esta_id_int      numeric references estados,
  loca_id_int      numeric references localizaciones,
  unne_id_int      numeric references unidades_negocio,
  recu_estado      varchar(1) not null default 'A',
  recu_usuario     varchar(60),
  recu_modificacion timestamp
);

-- Routes (vias) between an origin and a destination.
create sequence vias_seq;
create table vias (
  vias_id_int             numeric primary key default nextval('vias_seq'),
  unne_id_int             numeric,
  ruta_id_int             numeric,
  vias_codigo_externo     varchar(30),
  loca_id_int_origen      numeric references localizaciones,
  loca_id_int_destino     numeric references localizaciones,
  vias_nombre_via         varchar(200),
  vias_codigo             varchar(30),
  vias_id_tipo_viaje      numeric,
  vias_estado             varchar(1) default 'A',
  vias_activacion         timestamp,
  vias_inactivacion       timestamp,
  vias_modificacion       timestamp,
  vias_usuario            varchar(60),
  vias_cant_estim_combust numeric,
  vias_costo_proveedor    numeric,
  liva_id_int_operacion   numeric,
  vias_hora_salida        timestamp,
  vias_hora_llegada       timestamp
);

-- Segments between two locations, and the segments of each route in order.
create table trayectos (
  tray_id_int          numeric primary key,
  tray_codigo_trayecto varchar(30),
  tray_nombre_trayecto varchar(200),
  loca_id_int_origen   numeric references localizaciones,
  loca_id_int_destino  numeric references localizaciones,
  tray_distancia       numeric,
  tray_duracion_traye  numeric,
  num_peajes           numeric
);

create table vias_trayectos (
  vias_id_int numeric not null references vias on delete cascade,
  tray_id_int numeric not null references trayectos,
  secuencia   numeric not null,
  primary key (vias_id_int, tray_id_int)
);

-- Air and land trips; a child trip points at its parent.
create sequence viajes_seq;
create sequence viajes_codigo_seq start with 1000;
create table viajes (
  viaj_id_int             numeric primary key default nextval('viajes_seq'),
  viaj_codigo             numeric not null unique default nextval('viajes_codigo_seq'),
  viaj_id_padre           numeric references viajes on delete cascade,
  viaj_estado             varchar(1) not null default 'A',
  viaj_activacion         timestamp,
  viaj_inactivacion       timestamp,
  viaj_modificacion       timestamp,
  viaj_usuario            varchar(60),
  viaj_descripcion        varchar(400),
  viaj_fecha_est_salida   timestamp,
  viaj_fecha_salida       timestamp,
  viaj_fecha_est_llegada  timestamp,
  viaj_fecha_llegada      timestamp,
  vias_id_int             numeric references vias,
  esta_id_int             numeric references estados,
  unne_id_int             numeric references unidades_negocio,
  viaj_id_tipo_viaje      numeric,
  viaj_id_categoria_viaje numeric,
  loca_id_int_origen      numeric not null references localizaciones,
  loca_id_int_destino     numeric references localizaciones,
  id_recurso_van          numeric references recursos,
  id_recurso_vehiculo     numeric references recursos,
  id_recurso_conductor    numeric references recursos,
  viaj_fecha_creacion     timestamp not null default localtimestamp,
  viaj_fecha_viaje_listo  timestamp,
  usua_id_int_operador    numeric,
  viaj_observaciones      varchar(2000)
);
