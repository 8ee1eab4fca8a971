/*
 * Numbers for the payment channels; the values run 1 to 8, then 21 and 22, and ZHIFUBAO and
 * ZHIJINDAOKA share 22.
 */
package evrotia.ftyx.sky.recharge;

/**
 * 支付渠道
 */
public interface PayChannels {
	
   int APPSTORE = 1;
    
    int ZHI_FU_BAO = 2;
    
    int WANG_YIN = 3;  
   
    int CAI_FU_TONG = 4;
    
    int YI_DONG = 5;  
   
    int LIAN_TONG = 6;
    
    int DIAN_XIN =   7;
    
    int PAYPAL =  8;
    
    int WANDOUJIA = 21;
    
    int ZHIFUBAO = 22;
    
    int ZHIJINDAOKA=22;
}
