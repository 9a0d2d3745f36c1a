-- Stand-in for the Oracle tables behind the trip lists: the control points of a route and when a
-- trip passed each, a vehicle's size and the unit types each size carries.

-- The control points of a route, in order, with the minutes after departure a trip should reach
-- each one.
create table puestos_control (
  puco_id_int       numeric primary key,
  vias_id_int       numeric not null references vias on delete cascade,
  puco_nombre       varchar(200) not null,
  puco_secuencia    numeric not null,
  puco_minutos_meta numeric not null
);

-- When a trip reported at a control point.
create table viajes_puestos_control (
  viaj_id_int     numeric not null references viajes on delete cascade,
  puco_id_int     numeric not null references puestos_control on delete cascade,
  vipc_fecha_paso timestamp not null,
  primary key (viaj_id_int, puco_id_int)
);

-- A vehicle's size ('SENCILLO', 'TRACTOMULA', ...).
alter table recursos add column recu_porte varchar(30);

-- The unit types, and the vehicle sizes that carry each one.
create table tipos_unidad (
  tiun_id_int      numeric primary key,
  tiun_descripcion varchar(200) not null
);

create table tipos_unidad_porte (
  tiun_id_int numeric not null references tipos_unidad on delete cascade,
  recu_porte  varchar(30) not null,
  primary key (tiun_id_int, recu_porte)
);
