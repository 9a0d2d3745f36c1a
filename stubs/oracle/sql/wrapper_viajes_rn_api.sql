-- Stand-in for the PL/SQL package WRAPPER_VIAJES_RN_API: what trip planning reads.
create schema if not exists wrapper_viajes_rn_api;

-- The active routes from the origin to the destination of the business unit (0 for any), with
-- the name of their trip type.
create function wrapper_viajes_rn_api.obtenerrutasviaje(p_origen numeric, p_destino numeric, p_unne numeric,
  out p_cursor refcursor, out p_mensajes obj_mensajes_t)
language plpgsql as $$
begin
  if p_origen is null or p_destino is null then
    p_mensajes := mensaje(1, 'Debe indicar el origen y el destino de la ruta.');
    return;
  end if;
  open p_cursor for
    select v.vias_nombre_via, v.vias_codigo, v.vias_id_int, v.vias_id_tipo_viaje,
           l.liva_descripcion as nombre_tipo_viaje
      from vias v
      left join listas_valores l on l.liva_id_int = v.vias_id_tipo_viaje
     where v.loca_id_int_origen = p_origen
       and v.loca_id_int_destino = p_destino
       and (coalesce(p_unne, 0) = 0 or v.unne_id_int = p_unne)
       and v.vias_estado = 'A'
     order by v.vias_nombre_via, v.vias_id_int;
  p_mensajes := mensaje(0, 'OK');
end $$;
