package galileo.base.value;

import galileo.base.msg.Mensajes;

import java.io.Serializable;
import java.util.List;

/**
 * begin and until are the first and last row numbers (1-based, inclusive) of a page.
 * msg stays null unless the database answered a message.
 */
public class Value implements IValue, Serializable {
	/**
	 * Java serialization also needs object, the list's elements and msg to be Serializable.
	 */
	private Object object;
	private List list;
	private long size;
	/**
	 * begin and until both 0 ask for every row. A range past the end gives an empty list and a
	 * size of 0.
	 */
	private long begin;
	private long until;
	private Mensajes msg;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getBegin() {
		return begin;
	}

	public void setBegin(long begin) {
		this.begin = begin;
	}

	public long getUntil() {
		return until;
	}

	public void setUntil(long until) {
		this.until = until;
	}

	public Mensajes getMsg() {
		return msg;
	}

	public void setMsg(Mensajes msg) {
		this.msg = msg;
	}
}
