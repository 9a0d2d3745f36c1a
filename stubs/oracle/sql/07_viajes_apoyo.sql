-- Stand-in for the Oracle object and table types of a trip's pallets and destinations, and the
-- table of a trip's seals.

-- A trip's pallets, in ViajeEstibas.getDescriptorData's order: how many go to each destination.
create type obj_viaje_estibas_t as (
  vies_id_int   numeric,
  viaj_id_int   numeric,
  loca_id_int   numeric,
  vies_cantidad numeric,
  usuario       varchar
);
create domain tab_viaje_estibas_t as obj_viaje_estibas_t[];

-- A trip's destination, in ViajeDestinos.getDescriptorData's order.
create type obj_viaje_destinos_t as (
  vjtr_id_int        numeric,
  viaj_id_int        numeric,
  viaj_fecha_llegada timestamp,
  viaj_fecha_salida  timestamp,
  loca_id_int        numeric,
  loca_descripcion   varchar,
  ciud_id_int        numeric,
  usuario            varchar,
  tray_id_int        numeric
);
create domain tab_viaje_destinos_t as obj_viaje_destinos_t[];

-- The seals put on a trip's vehicle.
create sequence viajes_sellos_seq;
create table viajes_sellos (
  vise_id_int  numeric primary key default nextval('viajes_sellos_seq'),
  viaj_id_int  numeric not null references viajes on delete cascade,
  vise_numero  varchar(60) not null,
  vise_usuario varchar(60)
);
