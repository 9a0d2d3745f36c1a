-- Stand-in for the Oracle object types and tables of trip planning, part 2: the cargo manifests
-- of trips, the freight rates, the trip templates and the local-route trips.

-- A trip's manifest, in Manifiesto.writeSQL's order; loca_id_int_origen is the CE/OP the cargo
-- comes from.
create type obj_manifiesto_prn_t as (
  vicl_id_int         numeric,
  viaj_id_int         numeric,
  terc_id_int         numeric,
  dest_id_int         numeric,
  loca_id_int_origen  numeric,
  vicl_num_manifiesto varchar,
  vicl_num_guia       varchar,
  vicl_tarifa         numeric,
  vicl_galones        numeric,
  vicl_total_tarifa   numeric,
  vicl_usuario        varchar,
  unne_id_int         numeric
);
create domain tab_manifiestos_prn_t as obj_manifiesto_prn_t[];

-- A row of a trip template, in PlanillaViaje.writeSQL's order; id_registro is the client's row
-- number and is not kept.
create type obj_plantilla_viajes_t as (
  plvi_id_int             numeric,
  loca_id_int_origen      numeric,
  loca_id_int_destino     numeric,
  vias_id_int             numeric,
  plvi_cant_viajes        numeric,
  plvi_orden              numeric,
  plvi_estado             varchar,
  plvi_activacion         timestamp,
  plvi_inactivacion       timestamp,
  plvi_modificacion       timestamp,
  plvi_usuario            varchar,
  id_registro             numeric,
  plvi_id_categoria_viaje numeric
);

-- The manifests (client, consignee, guide, rate, gallons) of the cargo a trip carries.
create sequence viajes_clientes_seq;
create table viajes_clientes (
  vicl_id_int         numeric primary key default nextval('viajes_clientes_seq'),
  viaj_id_int         numeric not null references viajes on delete cascade,
  terc_id_int         numeric not null references terceros,
  dest_id_int         numeric references destinatarios,
  loca_id_int_origen  numeric references localizaciones,
  vicl_num_manifiesto varchar(60) not null,
  vicl_num_guia       varchar(60),
  vicl_tarifa         numeric,
  vicl_galones        numeric,
  vicl_total_tarifa   numeric,
  vicl_usuario        varchar(60),
  unne_id_int         numeric,
  vicl_modificacion   timestamp
);

-- The freight rate agreed with a client for cargo from an origin, for one consignee or (with no
-- consignee) for any.
create table fletes_clientes (
  flcl_id_int        numeric primary key,
  terc_id_int        numeric not null references terceros,
  dest_id_int        numeric references destinatarios,
  loca_id_int_origen numeric not null references localizaciones,
  flcl_tarifa        numeric not null
);

-- Trip templates: how many trips of a category go from an origin to a destination by a route,
-- and in which order.
create sequence plantilla_viajes_seq;
create table plantilla_viajes (
  plvi_id_int             numeric primary key default nextval('plantilla_viajes_seq'),
  loca_id_int_origen      numeric not null references localizaciones,
  loca_id_int_destino     numeric not null references localizaciones,
  vias_id_int             numeric not null references vias,
  plvi_cant_viajes        numeric not null,
  plvi_orden              numeric,
  plvi_id_categoria_viaje numeric references listas_valores,
  plvi_estado             varchar(1) not null default 'A',
  plvi_activacion         timestamp,
  plvi_inactivacion       timestamp,
  plvi_modificacion       timestamp,
  plvi_usuario            varchar(60)
);

-- Local-route trips are trips ('S') that a vehicle makes within its CE/OP's city.
alter table viajes add column viaj_ruta_local varchar(1) not null default 'N';
