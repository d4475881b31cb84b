/*
 * Holds one charging point (name, price, ID and count), which can only be built by make() because
 * the constructor is private. make() splits a '|'-separated config string, validates the name and
 * price fields, and returns null after logging when the string is unusable.
 */
package sdk.pay.data;

import sdk.util.SDK_Debug;

/**
 * 计费点信息
 *
 */
public class Pay_ChargingPoint {

	private String m_name;
	private int m_price;
	private int m_id;
	private int m_number;

	private Pay_ChargingPoint(String label, int price, int id, int number) {
		m_name = label;
		m_price = price;
		m_id = id;
		m_number = number;
	}

	/**
	 * 根据配置直接创建计费点,采用|的方式分割
	 * @param chargingPoing 计费点字符串,如:特惠超值礼包|10|20,表示计费的名字字符串、计费价格、爆能数量
	 * 如果没有分割的形式默认爆能数量为1
	 * @param id 计费点特征ID
	 * @return
	 */
	public static Pay_ChargingPoint make(String chargingPoing, int id) {
		Pay_ChargingPoint result = null;

		// The do/while(false) lets each validation failure break out with result still null, so
		// every rejected input reaches the single error log below.
		do { // Break二合一的形式处理错误异常问题
			if (chargingPoing == null) {
				break;
			}

			// split takes a regex, so the pipe is escaped; e.g. "Pack|10|20" yields name Pack,
			// price 10 and count 20, while "Pack|10" keeps the count at 1.
			String[] splited = chargingPoing.split("\\|");
			if (splited.length < 2) { // 数据不完整
				break;
			}

			String label = null; // 计费点名字
			label = splited[0];
			if (label == null || label.length() == 0) { // 名字标记错误
				break;
			}

			int price = -1; // 计费点计费价格
			String str_price = splited[1];
			if (str_price == null || str_price.length() == 0) { // 价格标记错误
				break;
			}

			// An unparsable price is logged but does not abort, so the point is still built with a
			// price of -1.
			try {
				price = Integer.parseInt(str_price);
			} catch (Exception e) {
				SDK_Debug.logError("计费点价格标记错误:" + chargingPoing);
				e.printStackTrace();
			}

			int num = 1; // 计费点爆能数目
			if (splited.length >= 3) {
				String str_num = splited[2];
				// Likewise, an unparsable count is logged and the default of 1 is kept.
				try {
					num = Integer.parseInt(str_num);
				} catch (Exception e) {
					SDK_Debug.logError("计费点数目标记错误:" + chargingPoing);
					e.printStackTrace();
				}
			}

			result = new Pay_ChargingPoint(label, price, id, num);
		} while (false);

		if (result == null) {
			SDK_Debug.logError("错误的计费点数据:" + chargingPoing);
		}

		return result;
	}

	/**
	 * 计费点标记
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * 计费点价格
	 */
	public int getPrice() {
		return m_price;
	}

	/**
	 * 计费点特征ID
	 */
	public int getID() {
		return m_id;
	}

	/**
	 * 计费点的数目
	 */
	public int getNumber() {
		return m_number;
	}

	/**
	 * 获得当前信息,用于DEBUG
	 */
	public String getInfor() {
		return "name:" + m_name + ",price:" + m_price + ",id:" + m_id
				+ ",number:" + m_number;
	}
}
