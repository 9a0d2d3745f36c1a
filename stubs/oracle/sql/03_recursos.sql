-- Stand-in for the Oracle objects of the resources module: the resource object type, the
-- resource columns the procedures need beyond the shared table, and the unavailability periods.

-- A resource, in Recurso.writeSQL's order; numPag (1-based page) and numRegs (page size, 0 for
-- all rows) page PRN_RECURSOS_API.consultar_prc.
create type obj_recurso_t as (
  recu_id_int                numeric,
  recu_estado                varchar,
  recu_activacion            timestamp,
  recu_inactivacion          timestamp,
  recu_modificacion          timestamp,
  recu_usuario               varchar,
  recu_id_registro           numeric,
  recu_descripcion           varchar,
  recu_abreviatura           varchar,
  esta_id_int                numeric,
  recu_id_tipo               numeric,
  loca_id_int                numeric,
  recu_id                    numeric,
  num_pag                    numeric,
  num_regs                   numeric,
  recu_codigo                varchar,
  unne_id_int                numeric,
  rees_fecha_ini_no_disp     timestamp,
  rees_fecha_fin_no_disp     timestamp,
  rees_observaciones_no_disp varchar
);

-- recu_id: the id of the vehicle or person in its own master; recu_id_registro: its record
-- number there; recu_id_conductor: the driver who usually drives a van or vehicle.
alter table recursos
  add column recu_id           numeric,
  add column recu_id_registro  numeric,
  add column recu_id_conductor numeric references recursos;

-- The period in which a resource is not available, with its notes; at most one a resource.
create table recursos_no_disponibilidad (
  recu_id_int                numeric primary key references recursos on delete cascade,
  rees_fecha_ini_no_disp     timestamp,
  rees_fecha_fin_no_disp     timestamp,
  rees_observaciones_no_disp varchar(2000)
);
