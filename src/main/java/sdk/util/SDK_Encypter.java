/*
 * XOR-masks a byte array with a random 4-byte key that is returned as a header to store before the
 * data; decrypt expects that header-then-data layout.
 */
package sdk.util;

import java.util.Random;

/**
 * 用随机4字节头对数据做异或混淆
 */
public class SDK_Encypter {

	/**
	 * 原地异或data,返回需写在数据前面的4字节头
	 */
	public static byte[] encrypt(byte[] data){
		byte[] enHeadData;
		
		if(data == null){
			enHeadData = null;
		}else{
			Random r = new Random(System.currentTimeMillis());
			int enhead = r.nextInt();
			enHeadData = new byte[]{ (byte)((enhead >>24 )&0XFF), 
					(byte)((enhead >>16 )&0XFF),
					(byte)((enhead >>8 )&0XFF),
					(byte)((enhead >>0 )&0XFF)
					};
			
			for(int i=0;i<data.length;i++){
				// The key bytes repeat every 4 bytes, taken high byte first from the random int.
				data[i] ^= enHeadData[i % enHeadData.length];
			}
		}
		return enHeadData;
	}
	
	/**
	 * 以前4字节为头还原其后的数据
	 */
	public static byte[] decrypt(byte[] data){
		byte[] decrypted ;
		
		// Input shorter than 4 bytes gives null; exactly 4 bytes gives an empty array.
		if(data == null || data.length < 4){
			decrypted = null;
		}else{
			decrypted = new byte[data.length - 4];
			for(int i=0;i<decrypted.length;i++){
				decrypted[i] = (byte)(data[i + 4] ^ data[i % 4]);
			}
		}
		
		return decrypted;
	}
}
