/*
 * Feeds one room's bookings into TimeSelectController, which reads the slot count and each slot's
 * start, end and label by index. The bookings list is the caller's own list, held by reference:
 * setRange empties it in place and redraws, so slots come back only when bookings are added to
 * that same list again.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.view.TimeSelectController;

import java.util.List;

public class RoomTimeLineAdapter extends TimeSelectController {

    private List<BookRoomVo> bookings;
    private Context          context;

    public RoomTimeLineAdapter(Context context, List<BookRoomVo> bookings) {
        this.bookings = bookings;
        this.context = context;
    }

    @Override
    public void setRange(long from, long to) {
        super.setRange(from, to);
        // Clears the shared list itself, so the caller's list is emptied too.
        if (!CollectionUtils.isEmpty(bookings))
            bookings.clear();
        invalidateView();
    }

    @Override
    protected int getSlotCount() {
        if (CollectionUtils.isEmpty(bookings))
            return 0;
        else
            return bookings.size();
    }

    @Override
    protected String getLabel(int index) {
        String userName = bookings.get(index).getUserName();
        // Labels are cut to three characters: a name of eight letters shows only its first three,
        // while a null, empty or short name is returned unchanged.
        if (!TextUtils.isEmpty(userName) && userName.length() > 3)
            return userName.substring(0, 3);
        else
            return userName;
    }

    @Override
    protected long getSlotStart(int index) {
        return bookings.get(index).getBeginTime();
    }

    @Override
    protected long getSlotEnd(int index) {
        return bookings.get(index).getEndTime();
    }

    @Override
    protected boolean canExtend(long rangeStart, long rangeEnd) {
        for (BookRoomVo vo : bookings) {
            // Overlap test with touching ends excluded: a 9:00 to 10:00 booking against a 10:00 to
            // 11:00 range gives 9 < 11 true but 10 > 10 false, so it does not count.
            if (vo.getBeginTime() < rangeEnd && vo.getEndTime() > rangeStart) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean hasConflict(long timeStart, long timeEnd) {
        return false;
    }
}
