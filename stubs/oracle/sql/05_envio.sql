-- Stand-in for the Oracle tables and columns of the estimated shipments (ENVIO_ESTIMADO_API and
-- PRN_PLAN_RUTAS_API). Vans ('VAN'), vehicles ('VEH') and drivers ('CON') are rows of recursos,
-- told apart by their type's abbreviation.

-- The inside measures of a van (metres).
alter table recursos add column recu_largo numeric, add column recu_alto numeric, add column recu_ancho numeric;

-- 'S' for a resource state in which the resource can be given a trip.
alter table estados add column esta_disponible varchar(1) not null default 'N';

-- The seal put on a trip's van.
alter table viajes add column viaj_sello varchar(30);

-- The units (pieces) received at an origin centre; 'P' while they wait to be dispatched, 'D' once
-- dispatched. viaj_id_int is the trip planned to carry the unit, if any.
create table unidades_despacho (
  ipid_id_int            numeric primary key,
  ipid_numero_unidad     varchar(30) not null,
  loca_id_int_origen     numeric not null references localizaciones,
  loca_id_int_destino    numeric references localizaciones,
  tipo_transporte_id_int numeric,
  viaj_id_int            numeric references viajes,
  ipid_kilos_reales      numeric,
  ipid_largo             numeric,
  ipid_alto              numeric,
  ipid_ancho             numeric,
  ipid_volumen           numeric,
  ipid_valor_mercancia   numeric,
  ipid_estado            varchar(1) not null default 'P'
);
