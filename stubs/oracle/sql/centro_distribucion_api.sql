-- Stand-in for the PL/SQL package CENTRO_DISTRIBUCION_API: the operation centres.
create schema centro_distribucion_api;

create function centro_distribucion_api.listar_prc(out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  open p_cursor for
    select loca_id_int, loca_descripcion, ciud_id_int, dire_id_int
      from localizaciones
     where loca_centro_distribucion = 'S'
     order by loca_descripcion;
  p_mensajes := mensaje(0, null);
end $$;
