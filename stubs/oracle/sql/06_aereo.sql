-- Stand-in for the Oracle tables of air trip planning: the airlines, and the mark of an air trip
-- in the trips table it shares with land trips.

-- The resources that are airlines; the trip keeps its airline in id_recurso_van.
create table aerolineas (
  recu_id_int numeric primary key references recursos
);

-- 'S' for an air trip.
alter table viajes add column viaj_aereo varchar(1) not null default 'N';
