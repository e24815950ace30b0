/*
 * Fetches the message list through the CircleDataSource singleton, sorts it newest first and
 * passes it to MessageView; errors show the mapped message.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.circle.data.CircleDataSource;
import com.belrebex.qoffice.biz.circle.data.CircleRepository;
import com.belrebex.qoffice.biz.circle.model.MessageVO;

import java.util.Collections;
import java.util.List;

public class MessagePresenter extends RequestPresenter<MessageView> {

    private CircleDataSource repository = CircleRepository.getInstance();

    public void loadMessages() {
        subscribe(repository.fetchMessages(), new ResultCallback<List<MessageVO>>() {
            @Override
            public void onSuccess(List<MessageVO> messageList) {
                Collections.sort(messageList, (o1, o2) -> {
                    // Sorts in place by descending time because the arguments are swapped, so
                    // times 5 and 9 put 9 first. Long.compare avoids the overflow that casting a
                    // subtraction to int could hit.
                    return Long.compare(o2.getTime(), o1.getTime());
                });

                getView().showMessages(messageList);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }
}
