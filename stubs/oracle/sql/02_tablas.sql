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
