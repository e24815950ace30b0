/*
 * Passes one asynchronous getVideoRoomOrderList reply to a subclass: __process collects the orders
 * into a new list and the isHasMore flag into a BooleanHolder through OrderVideoRoomClient, then
 * calls process with the status, the list and the flag.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.videoroomstruct.OrderRoomInfo;

import java.util.ArrayList;

// 获取预约视频会议列表
public abstract class GetVideoRoomOrderListCallback implements ResponseProcessor {
    @SuppressWarnings("unchecked")
	@Override
    public void __process(ResponseNode response) {
        ArrayList<OrderRoomInfo> orderList = new ArrayList<OrderRoomInfo>();
        BooleanHolder isHasMore = new BooleanHolder();
        int ret = OrderVideoRoomClient.__unpackGetVideoRoomOrderList(response, orderList, isHasMore);
        // getFlag unwraps the holder, so process gets a plain boolean.
        process(ret, orderList, isHasMore.getFlag());
    }
    
    protected abstract void process(int ret, ArrayList<OrderRoomInfo> orderList, boolean isHasMore);
}
