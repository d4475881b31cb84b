/*
 * Keeps string key/value settings in memory and persists them to an app-private file. save
 * serialises the entries as key=>value, each ended by "-_-\n", masks the bytes with SDK_Encypter,
 * and writes the 4-byte header before the data. load reads the file back, strips the header,
 * clears the table, and reparses the entries. Settings changed after the last save are lost if
 * load runs before another save.
 */
package sdk.util;

import android.app.Activity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import sdk.pay.SDK_Pay;

/**
 * 配置文件读写类
 */
public class SDK_ConfigFile {

	/**
	 * 条目结束标记
	 */
	private static final String M_end = "-_-\n";
	
	/**
	 * key &value链接符号
	 */
	private static final String M_cnt = "=>";
	
	/**
	 * 配置信息存取Hashtable
	 */
	private Hashtable<String,String> m_configs;
	
	/**
	 * 配置文件路径
	 */
	private String m_filePath;
	
	/**
	 * 所在Activity
	 */
	private Activity m_activity;
	
	/**
	 * 构造配置文件
	 * @param activity 所在Activity
	 * @param filePath 配置文件路径
	 */
	public SDK_ConfigFile(Activity activity,String filePath){
		m_configs = new Hashtable<String,String>();
		m_activity = activity;
		m_filePath = filePath;
	}
	
	/**
	 * 设置一个配置信息
	 * @param key 关键字不能有空
	 * @param value 数值不能为空
	 * @return 最先写入值为true
	 */
	public boolean setConfig(String key,String value){
		// Returns false for null arguments, which are ignored, and also for an existing key, whose
		// value is still replaced.
		boolean isNew = true;
		if(key == null || value == null){
			isNew = false;
		}else{
			if(m_configs.containsKey(key)){
				m_configs.remove(key);
				isNew = false;
			}
			m_configs.put(key, value);
		}
		return isNew;
	}
	
	/**
	 * 获得一个配置信息
	 * @param key 关键字不能有空
	 * @return 返回值默认为空
	 */
	public String getConfig(String key){
		return (key == null || !m_configs.containsKey(key) ? null :	m_configs.get(key));
	}
	
	/**
	 * 输出配置信息
	 */
	public String toString(){
		// The entries come out in Hashtable enumeration order, not insertion order.
		String total = "";
		Enumeration<String> en = m_configs.keys();
		
		while(en.hasMoreElements()){
			String key = en.nextElement();
			String value = m_configs.get(key);
			
			if(key != null){
				total += (key + M_cnt + value + M_end);
			}
		}
		return total;
	}
	
	/**
	 * 将配置文件写入磁盘
	 */
	public void save(){
		String content = toString();
		byte[] data = content.getBytes();
		// encrypt XORs data in place, so the bytes written after the header are the masked form;
		// the header must come first because decrypt reads the key from the first 4 bytes.
		byte[] dataHead = SDK_Encypter.encrypt(data);
		
		try {
			// MODE_PRIVATE replaces any existing file; IO errors are only printed and are not
			// reported to the caller.
			FileOutputStream os = m_activity.openFileOutput(m_filePath,Activity.MODE_PRIVATE);
			os.write(dataHead);
			os.write(data);
			os.flush();
			
			os.close();
			SDK_Debug.logInfor("保存成功");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从外部文件覆盖式加载配置文件
	 */
	public int load(){
		// Reads through SDK_Pay's activity rather than the activity given to the constructor.
		byte[] data = SDK_IO.readFile(SDK_Pay.getActivity(), m_filePath);
		data = SDK_Encypter.decrypt(data);
		// The table is cleared even when the file is missing or shorter than the header, which
		// leaves it empty and returns 0.
		m_configs.clear();
		
		int readItemNum = 0;
		if(data != null){
			String content = null;
			String[] contentSpt = null;
			
			try {
				content = new String(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(content != null){
				contentSpt = content.split(M_end);
			}
			
			if(contentSpt != null){
				for(int i=0;i<contentSpt.length;i++){
					String line = contentSpt[i];
					String[] lineSpt = null;
					
					// Entries without "=>" are skipped; splitting with limit 2 keeps any later
					// "=>" inside the value, e.g. "a=>b=>c" gives key a and value b=>c.
					if(line != null && line.length() != 0 && line.contains(M_cnt)){
						line = line.trim();
						if(line.length() > 0){
							lineSpt = line.split(M_cnt,2);
						}
						
						if(lineSpt != null && lineSpt.length >= 2){
							String key = lineSpt[0].trim();
							String value = lineSpt[1].trim();
							// Only keys not yet seen in this pass are counted, so a duplicate in
							// the file overwrites the value without raising the count.
							if(setConfig(key, value)){
								++readItemNum;
							}
						}
					}
				}
				return readItemNum;
			}
		}
		
		return readItemNum;
	}
}
