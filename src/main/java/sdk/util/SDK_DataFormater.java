package sdk.util;

/**
 * 此类提供一些格式化的一般操作
 *
 */
public class SDK_DataFormater {

	/**
	 * 将字符串转化为整塑
	 * @param data 解析的字符串
	 * @return 失败返回-1
	 */
	public static int strToInt(String data){
		int r = -1;
		
		try{
			r = Integer.parseInt(data);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return r;
	}

	/**
	 * 将字符串转化为长整塑
	 * @param data 解析的字符串
	 * @return 失败返回-1
	 */
	public static long strToLong(String data){
		long r = -1;
		
		try{
			r = Long.parseLong(data);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return r;
	}

	/**
	 * 将字符串转化为逻辑
	 * @param data 解析的字符串
	 * @return 失败返回null
	 */
	public static Boolean strToBool(String data){
		Boolean r = null;
		
		if(data != null){
			try{
				String s = data.toLowerCase();
				if(s.equals("true") || s.equals("false")){
					r = Boolean.valueOf(s);
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		
		return r;
	}
	
	/**
	 * 将输入整塑format为0...0xxx
	 * @param intValue 输入
	 * @param bitNumMin 最小显示位数
	 * @return
	 */
	public static String GetMinBit(int intValue,int bitNumMin){
		String bits = ""+ Math.abs(intValue);
		while(bits.length() < bitNumMin){
			bits = "0" + bits;
		}
		return bits;
	}
}
