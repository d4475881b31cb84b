/*
 * Registers charging points both by name and by insertion order. append parses a config string,
 * rejects a name already present, and stores an accepted point in both the table and the list. As
 * a result, an ID equals the point's position in the list, and either lookup returns the same
 * object.
 */
package sdk.pay.data;

import java.util.Hashtable;
import java.util.Vector;

import sdk.util.SDK_Debug;

/**
 * 消费点集合
 * 
 */
public class Pay_ChargingPoints {

	private Hashtable<String, Pay_ChargingPoint> m_cpTable;
	private Vector<Pay_ChargingPoint> m_cpList;

	public Pay_ChargingPoints() {
		m_cpTable = new Hashtable<String, Pay_ChargingPoint>();
		m_cpList = new Vector<Pay_ChargingPoint>();
	}

	/**
	 * 添加一个计费点
	 * 
	 * @param chargingPoint
	 *            计费点字符串表示,由|分割
	 */
	public void append(String chargingPoint) {
		// The ID passed is the table size before insertion, so the first accepted point gets 0;
		// rejected or unparsable strings add nothing and use up no ID.
		Pay_ChargingPoint p = Pay_ChargingPoint.make(chargingPoint,
				m_cpTable.size());
		if (p != null) {
			if (m_cpTable.containsKey(p.getName())) {
				SDK_Debug.logWarn("无需添加重复的计费点:" + chargingPoint);
			} else {
				m_cpTable.put(p.getName(), p);
				m_cpList.add(p);
				SDK_Debug.logInfor("apend charge point:" + p.getInfor());
			}
		}
	}

	/**
	 * 获得消费点数目
	 */
	public int getTotalCount() {
		return m_cpTable.size();
	}

	/**
	 * 根据名字检索计费点
	 * 
	 * @param name
	 *            计费点名字
	 * @return
	 */
	public Pay_ChargingPoint getChargingPoint(String name) {
		return m_cpTable.get(name);
	}

	/**
	 * 根据ID获得计费点
	 * 
	 * @param id
	 *            计费点ID
	 * @return
	 */
	public Pay_ChargingPoint getChargingPoint(int id) {
		// Out-of-range IDs, including negative ones, return null instead of throwing.
		return ((id >= 0 && id < m_cpList.size()) ? m_cpList.get(id) : null);
	}
}
