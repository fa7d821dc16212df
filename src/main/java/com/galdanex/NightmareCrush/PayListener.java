/*
 * Turns a payment result callback into game-side effects: when the reported paycode is 1, it reads
 * the static NightmareCrush.curBuyIndex to learn which item was being bought. It then posts the
 * matching success message to the main activity's handler and records an order-success analytics
 * event. The callback carries no item identity of its own, so curBuyIndex must be set before the
 * purchase starts, and m_oMainActivity must already exist.
 */
package com.galdanex.NightmareCrush;

import android.os.Message;

import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;

public class PayListener implements Utils.UnipayPayResultListener
{
	@Override
	public void PayResult(String code, int paycode , int flag, String message) 
	{
		switch (paycode) 
		{
		case 1:// 成功
			Message msg;
			// Each case differs only in the what value it sends, so adding an item means a new
			// BUY_ constant case paired with its own MSG_ constant.
			switch(NightmareCrush.curBuyIndex) {  
            case NightmareCrush.BUY_SPOON3_ACCOUNTING: 
            {
            	// obtain takes a Message from the platform's pool, and sendMessage queues it for
            	// the handler's looper thread, so the game reacts there rather than inside this
            	// callback.
            	msg = Message.obtain();
            	msg.what=NightmareCrush.MSG_SPOON3_SUCCESS;
            	NightmareCrush.m_oMainActivity.m_handler.sendMessage(msg);
            	System.out.println("________________________________________1");
            } break;  
            case NightmareCrush.BUY_HAND3_ACCOUNTING:   
            {
            	msg = Message.obtain();
            	msg.what=NightmareCrush.MSG_HAND3_SUCCESS;
            	NightmareCrush.m_oMainActivity.m_handler.sendMessage(msg);
            	System.out.println("________________________________________2");
            } 
            break;  
            case NightmareCrush.BUY_ENERGY3_ACCOUNTING:  
            {
            	msg = Message.obtain();
            	msg.what=NightmareCrush.MSG_ENERGY3_SUCCESS;
            	NightmareCrush.m_oMainActivity.m_handler.sendMessage(msg);
            	System.out.println("________________________________________3");
            }
            break;  
            case NightmareCrush.BUY_STAR3_ACCOUNTING:  
            {
            	msg = Message.obtain();
            	msg.what=NightmareCrush.MSG_STAR3_SUCCESS;
            	NightmareCrush.m_oMainActivity.m_handler.sendMessage(msg);
            	System.out.println("________________________________________4");
            }
            break;  
            case NightmareCrush.BUY_HEART_FOREVER_ACCOUNTING:  
            { 
            	msg = Message.obtain();
            	msg.what=NightmareCrush.MSG_HEART_FOREVER_SUCCESS;
            	NightmareCrush.m_oMainActivity.m_handler.sendMessage(msg);
            	System.out.println("________________________________________5");
            }
            break; 
            case NightmareCrush.BUY_SHOUCHONG_ACCOUNTING:  
            {
            	msg = Message.obtain();
            	msg.what=NightmareCrush.MSG_SHOUCHONG_SUCCESS;
            	NightmareCrush.m_oMainActivity.m_handler.sendMessage(msg);
            	System.out.println("________________________________________6");
            }
            break;  
            case NightmareCrush.BUY_CHAOZHI_ACCOUNTING:   
            {
            	msg = Message.obtain();
            	msg.what=NightmareCrush.MSG_CHAOZHI_SUCCESS;
            	NightmareCrush.m_oMainActivity.m_handler.sendMessage(msg);
            	System.out.println("________________________________________7");
            }
            break;  
            case NightmareCrush.BUY_TUHAO_ACCOUNTING:  
            { 
            	msg = Message.obtain();
            	msg.what=NightmareCrush.MSG_TUHAO_SUCCESS;
            	NightmareCrush.m_oMainActivity.m_handler.sendMessage(msg);
            	System.out.println("________________________________________8");
            }
            break;  
            case NightmareCrush.BUY_XINSHOU_ACCOUNTING:   
            {
            	msg = Message.obtain();
            	msg.what=NightmareCrush.MSG_XINSHOU_SUCCESS;
            	NightmareCrush.m_oMainActivity.m_handler.sendMessage(msg);
            	System.out.println("________________________________________9");
            }
            break;  
            case NightmareCrush.BUY_RELIFE_ACCOUNTING:   
            {
            	msg = Message.obtain();
            	msg.what=NightmareCrush.MSG_RELIFE_SUCCESS;
            	NightmareCrush.m_oMainActivity.m_handler.sendMessage(msg);
            	System.out.println("________________________________________10");
            } break;  
            // An index matching no case posts nothing, but still reaches the analytics event
            // below.
            default:
            	break;
			}
			// FEE_NAME is indexed from 100, so curBuyIndex must lie in 100 to 99 plus
			// FEE_NAME.length; for example 103 reads FEE_NAME[3]. The "prop" entry of the shared
			// map is overwritten on each success.
			NightmareCrush.hm3.put("prop", "成功购买["+NightmareCrush.FEE_NAME[NightmareCrush.curBuyIndex-100]+"]道具");
			// The whole hm3 map is sent, including any other entries already placed in it.
			TalkingDataGA.onEvent( NightmareCrush.ORDER_SUCCESS, NightmareCrush.hm3 );
			
			break;
		// Any other paycode produces neither a handler message nor an analytics event.
		default:
			break;
		}
	
	}

	
}
