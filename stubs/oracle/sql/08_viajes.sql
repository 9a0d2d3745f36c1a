-- Stand-in for the Oracle tables of land trip planning: a trip's destinations and pallets, the
-- users, the addresses of the alerts, and what the trip listings show of each trip.

-- Freight trips carry a manifest and a guide number; viaj_fin_manual is 'S' for a trip closed by
-- hand at its destination; viaj_aereo ('S' for an air trip) is also added by the air module.
alter table viajes
  add column viaj_num_manifiesto varchar(60),
  add column viaj_num_guia       varchar(60),
  add column viaj_fin_manual     varchar(1) not null default 'N';
alter table viajes add column if not exists viaj_aereo varchar(1) not null default 'N';

-- The value of a segment's tolls (num_peajes is how many).
alter table trayectos add column if not exists tray_valor_peajes numeric;

-- The users: login, name and the CE/OP they work at.
create table usuarios (
  usua_id_int numeric primary key,
  usua_login  varchar(60) not null unique,
  usua_nombre varchar(200) not null,
  loca_id_int numeric references localizaciones
);

-- The destinations (CE/OP) of a trip, in order, with the times it arrived at and left each one.
create sequence viajes_trayectos_seq;
create table viajes_trayectos (
  vjtr_id_int        numeric primary key default nextval('viajes_trayectos_seq'),
  viaj_id_int        numeric not null references viajes on delete cascade,
  tray_id_int        numeric references trayectos,
  loca_id_int        numeric not null references localizaciones,
  ciud_id_int        numeric,
  vjtr_fecha_llegada timestamp,
  vjtr_fecha_salida  timestamp,
  vjtr_usuario       varchar(60)
);

-- How many pallets a trip leaves at each CE/OP.
create sequence viajes_estibas_seq;
create table viajes_estibas (
  vies_id_int   numeric primary key default nextval('viajes_estibas_seq'),
  viaj_id_int   numeric not null references viajes on delete cascade,
  loca_id_int   numeric not null references localizaciones,
  vies_cantidad numeric not null,
  vies_usuario  varchar(60)
);

-- The addresses mailed when an event happens ('CAMBIO_RUTA': a trip in progress changes route).
create table alertas_eventos (
  alev_id_int numeric primary key,
  alev_evento varchar(30) not null,
  alev_correo varchar(200) not null,
  alev_estado varchar(1) not null default 'A'
);

-- A trip with the descriptions and figures the listings show. porc_planeado is the share of the
-- planned time already gone, porc_real the share of its destinations reached.
create view viajes_v as
select v.*,
       v.id_recurso_van as id_van,
       v.id_recurso_vehiculo as id_vehiculo,
       v.id_recurso_conductor as id_conductor,
       lo.loca_descripcion as loca_origen_descripcion,
       ld.loca_descripcion as loca_destino_descripcion,
       r.loca_id_int_origen as loca_loca_id_int_origen,
       r.loca_id_int_destino as loca_loca_id_int_destino,
       cat.liva_descripcion,
       tip.liva_descripcion as desc_tipo_viaje,
       tip.liva_descripcion as nombre_tipo_viaje,
       van.recu_descripcion as desc_van,
       van.loca_id_int as loca_id_van,
       veh.recu_descripcion as desc_vehiculo,
       veh.loca_id_int as loca_id_vehiculo,
       con.recu_descripcion as desc_conductor,
       con.recu_codigo as cc_conductor,
       con.loca_id_int as loca_id_conductor,
       r.vias_codigo,
       r.vias_nombre_via,
       e.esta_descripcion,
       case when v.viaj_fecha_llegada is not null then 100
            when v.viaj_fecha_est_salida is null or v.viaj_fecha_est_llegada is null
                 or v.viaj_fecha_est_llegada <= v.viaj_fecha_est_salida then 0
            else round(greatest(0, least(100, 100 * extract(epoch from localtimestamp - v.viaj_fecha_est_salida)
                 / extract(epoch from v.viaj_fecha_est_llegada - v.viaj_fecha_est_salida))), 2) end as porc_planeado,
       case when v.viaj_fecha_llegada is not null then 100
            else coalesce((select round(100.0 * count(d.vjtr_fecha_llegada) / nullif(count(*), 0), 2)
                             from viajes_trayectos d where d.viaj_id_int = v.viaj_id_int), 0) end as porc_real,
       case when v.viaj_id_padre is not null
              or exists (select 1 from viajes h where h.viaj_id_padre = v.viaj_id_int) then 'S' else 'N' end
         as es_relacionado,
       case when v.viaj_fecha_salida is null then 'S' else 'N' end as es_creado,
       v.viaj_fin_manual as es_fin_manual,
       v.viaj_fecha_viaje_listo as viaj_fecha_listo,
       u.usua_nombre as usua_nombre_operador,
       (select string_agg(dl.loca_descripcion, ' - ' order by d.vjtr_id_int)
          from viajes_trayectos d join localizaciones dl on dl.loca_id_int = d.loca_id_int
         where d.viaj_id_int = v.viaj_id_int) as ciud_trayectos,
       v.viaj_aereo as es_aereo,
       (select coalesce(sum(t.tray_valor_peajes), 0) from vias_trayectos vt join trayectos t using (tray_id_int)
         where vt.vias_id_int = v.vias_id_int) as val_peajes,
       (select coalesce(sum(t.num_peajes), 0) from vias_trayectos vt join trayectos t using (tray_id_int)
         where vt.vias_id_int = v.vias_id_int) as cant_peajes
  from viajes v
  left join localizaciones lo on lo.loca_id_int = v.loca_id_int_origen
  left join localizaciones ld on ld.loca_id_int = v.loca_id_int_destino
  left join vias r on r.vias_id_int = v.vias_id_int
  left join listas_valores cat on cat.liva_id_int = v.viaj_id_categoria_viaje
  left join listas_valores tip on tip.liva_id_int = v.viaj_id_tipo_viaje
  left join recursos van on van.recu_id_int = v.id_recurso_van
  left join recursos veh on veh.recu_id_int = v.id_recurso_vehiculo
  left join recursos con on con.recu_id_int = v.id_recurso_conductor
  left join estados e on e.esta_id_int = v.esta_id_int
  left join usuarios u on u.usua_id_int = v.usua_id_int_operador;
