-- Stand-in for the Oracle tables of the trip cards: the settlement concepts and a trip's cost
-- lines, and the incidents (novedades) of a trip. The protocols are the values of the list
-- PROTOCOLO_ALIST_PRN; the tolls and kilometres come from the route's segments (trayectos).

create table conceptos (
  conc_id_int      numeric primary key,
  conc_descripcion varchar(200) not null
);

-- What a trip pays for each concept.
create sequence viajes_liq_detalle_seq;
create table viajes_liq_detalle (
  vild_id_int          numeric primary key default nextval('viajes_liq_detalle_seq'),
  viaj_id_int          numeric not null references viajes on delete cascade,
  conc_id_int          numeric not null references conceptos,
  vild_valor_liquidado numeric not null
);

-- What happened on a trip, when, and of what kind.
create sequence viajes_novedades_seq;
create table viajes_novedades (
  vino_id_int      numeric primary key default nextval('viajes_novedades_seq'),
  viaj_id_int      numeric not null references viajes on delete cascade,
  vino_fecha       timestamp not null,
  vino_tipo        varchar(100) not null,
  vino_descripcion varchar(2000)
);
