package galileo.base.value;

import galileo.base.msg.Mensajes;

import java.util.List;

/**
 * Result or criteria of a call: one object, a list with its total size, and the message of the
 * database.
 */
public interface IValue {

	public Object getObject();
	public void setObject(Object object);
	public List getList();
	public void setList(List list);
	/**
	 * The total may exceed getList().size() when the list holds one page: the tests expect a total
	 * of 3 with 2 rows.
	 */
	public long getSize();
	public void setSize(long size);
	public Mensajes getMsg();
	public void setMsg(Mensajes msg);
}
