/*
 * Draws a 24-hour day as two rows of hour cells, morning and afternoon. In each cell a left and a
 * right marker stand for the first and second half-hour. showBookings turns booking intervals into
 * a map of per-hour half states, and rebuildRows reinflates every cell from that map;
 * setEnabledMode instead shows both markers on every hour. When the date is today or zero, the
 * span from midnight to now is added as a booking, so past time is drawn as taken.
 */
package com.belrebex.qoffice.biz.meetingroom.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.meetingroom.model.BookingTimeVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RoomListTimeTableView extends RelativeLayout {

  private Context context;
  @BindView(R.id.row_layout1)
  LinearLayout rowLayout1;
  @BindView(R.id.row_layout2)
  LinearLayout rowLayout2;

  /**
   * Keyed by hour 0 to 23; a missing hour means nothing is booked in it and both its markers are
   * hidden.
   */
  private Map<Integer, TimeSlotState> timeSlots = new HashMap<>();// 时间轴会议预定状态

  private OnTimeSelectListener listener;

  /**
   * When true, rebuildRows ignores timeSlots and shows both markers on every hour.
   */
  private boolean enabledMode = false;


  public RoomListTimeTableView(Context context) {
    this(context, null);
  }

  public RoomListTimeTableView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoomListTimeTableView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;

    // Inflation attaches the layout to this view, so the row layouts are bound before rebuildRows
    // uses them.
    View contentView = LayoutInflater.from(context).inflate(R.layout.time_table_view, this);
    ButterKnife.bind(this, contentView);

    rebuildRows();
  }

  /**
   * Appends an interval from local midnight, taken from DateUtils' calendar, to the current
   * moment. A null list is replaced with a new one; otherwise the caller's list is changed in
   * place.
   */
  private ArrayList<BookingTimeVo> addTodayRange(ArrayList<BookingTimeVo> bookingTimes) {
    if (bookingTimes == null) {
      bookingTimes = new ArrayList<>();
    }
    long time = System.currentTimeMillis();
    Calendar cal = DateUtils.getCalendar();
    cal.setTimeInMillis(time);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    BookingTimeVo bookingTimeVo = new BookingTimeVo();
    bookingTimeVo.setEndTime(time);
    bookingTimeVo.setBeginTime(cal.getTimeInMillis());
    bookingTimes.add(bookingTimeVo);
    return bookingTimes;

  }

  /**
   * @param enabled true 时所有时间段都显示为可用，false 时按预定状态绘制时间轴
   */
  public void setEnabledMode(boolean enabled) {
    this.enabledMode = enabled;
    this.listener = null;
    rebuildRows();
  }

  public void showBookings(ArrayList<BookingTimeVo> bookingTimes, long time,
      OnTimeSelectListener listener) {
    this.listener = listener;
    enabledMode = false;
    // A fresh map on each call, so the states of a previously shown date never carry over.
    timeSlots = new HashMap<>();
    if (time == 0 || DensityUtils.isToday(time)) {
      bookingTimes = addTodayRange(bookingTimes);
    }
    if (CollectionUtils.isEmpty(bookingTimes)) {
      rebuildRows();
      return;
    }
    for (BookingTimeVo bookingTimeVo : bookingTimes) {
      int[] start = toHourMinute(bookingTimeVo.getBeginTime());
      String startDate = DateUtils.formatDate(bookingTimeVo.getBeginTime());
      int[] end;
      String endDate = DateUtils.formatDate(bookingTimeVo.getEndTime());
      // A booking that ends on a later date is clipped to 23:59 of its start day, e.g. 22:00 to
      // 01:00 the next day fills hours 22 and 23.
      if (!startDate.equals(endDate)) {
        end = new int[]{23, 59};
      } else {
        end = toHourMinute(bookingTimeVo.getEndTime());
      }

      if (start[0] == end[0]) {
        TimeSlotState timeSlotState;
        if (timeSlots.get(start[0]) == null) {
          timeSlotState = new TimeSlotState();
        } else {
          timeSlotState = timeSlots.get(start[0]);
        }
        // Same-hour bookings are marked by length: over 30 minutes fills both halves, and exactly
        // 30 picks the half from the start minute.
        int diff = end[1] - start[1];
        if (diff > 30) {
          timeSlotState.firstHalfBooked = true;
          timeSlotState.secondHalfBooked = true;
        } else if (diff == 30) {
          if (start[1] == 0) {
            timeSlotState.firstHalfBooked = true;
          } else if (start[1] == 30) {
            timeSlotState.secondHalfBooked = true;
          } else {
            timeSlotState.firstHalfBooked = true;
            timeSlotState.secondHalfBooked = true;
          }
        } else if (diff == 0) {
          // A zero-length booking, e.g. 10:15 to 10:15, replaces every hour with a fully booked
          // state and drops any earlier partial states.
          for (int i = 0; i < 24; i++) {
            timeSlotState = new TimeSlotState();
            timeSlotState.firstHalfBooked = true;
            timeSlotState.secondHalfBooked = true;
            timeSlots.put(i, timeSlotState);
          }
        } else {
          // Under 30 minutes, the side of :30 decides: 9:10 to 9:25 marks the first half, 9:40 to
          // 9:50 the second, and 9:20 to 9:40 both.
          if (start[1] < 30 && end[1] <= 30) {
            timeSlotState.firstHalfBooked = true;
          } else if (start[1] >= 30 && end[1] > 30) {
            timeSlotState.secondHalfBooked = true;
          } else if (start[1] < 30 && end[1] > 30) {
            timeSlotState.firstHalfBooked = true;
            timeSlotState.secondHalfBooked = true;
          }
        }
        timeSlots.put(start[0], timeSlotState);
      } else {
        if (end[0] == 0) {
          end[0] = 24;
        }
        // Each hour from start to end is touched. For example, 9:45 to 11:00 gives hour 9 its
        // second half, fills hour 10, and stores hour 11 with neither half set, because an end at
        // :00 adds nothing.
        for (int i = start[0]; i <= end[0]; i++) {
          TimeSlotState timeSlotState;
          if (timeSlots.get(i) == null) {
            timeSlotState = new TimeSlotState();
          } else {
            timeSlotState = timeSlots.get(i);
          }
          if (i == start[0]) { //起始时间
            if (start[1] >= 0 && start[1] < 30) {
              timeSlotState.firstHalfBooked = true;
              timeSlotState.secondHalfBooked = true;
            } else {
              timeSlotState.secondHalfBooked = true;
            }
          } else if (i == end[0]) { //结束时间
            // Ending 1 to 30 minutes into the hour fills only the first half; ending later fills
            // both.
            if (end[1] > 0 && end[1] <= 30) {
              timeSlotState.firstHalfBooked = true;
            } else if (end[1] != 0) {
              timeSlotState.firstHalfBooked = true;
              timeSlotState.secondHalfBooked = true;
            }
          } else { //中间
            timeSlotState.firstHalfBooked = true;
            timeSlotState.secondHalfBooked = true;
          }
          timeSlots.put(i, timeSlotState);
        }
      }
    }
    rebuildRows();

    rebuildRows();
  }

  /**
   * Returns {hour, minute} from DateUtils' calendar and rounds up a minute when any seconds
   * remain, e.g. 9:14:05 gives {9, 15} and 9:59:30 gives {9, 60}.
   */
  private int[] toHourMinute(long timestamp) {
    int[] result = new int[2];
    Calendar calendar = DateUtils.getCalendar();
    calendar.setTimeInMillis(timestamp);
    result[0] = calendar.get(Calendar.HOUR_OF_DAY);
    int seconds = calendar.get(Calendar.SECOND);
    if (seconds > 0) {
      result[1] = calendar.get(Calendar.MINUTE) + 1;
    } else {
      result[1] = calendar.get(Calendar.MINUTE);
    }
    return result;
  }

  /**
   * Clears both rows and inflates all 24 cells again, so it has to run after any change to
   * timeSlots or enabledMode. Hours 0 to 11 go into the first row and 12 to 23 into the second,
   * each row led by its header.
   */
  private void rebuildRows() {
    rowLayout1.removeAllViews();
    rowLayout2.removeAllViews();
    for (int i = 0; i < 24; i++) {
      if (i == 0 || i == 12) {
        View header = LayoutInflater.from(context)
            .inflate(R.layout.time_table_item_header, rowLayout1, false);
        TextView headText = (TextView) header.findViewById(R.id.text_tv);
        if (i == 0) {
          headText.setText("上午");
          rowLayout1.addView(header);
        } else {
          headText.setText("下午");
          rowLayout2.addView(header);
        }
      }
      View rowView = LayoutInflater.from(context).inflate(R.layout.time_table_item, rowLayout1,
          false);
      MViewHolder holder = new MViewHolder(rowView);
      holder.timeTv.setText(String.valueOf(i));
      TimeSlotState timeSlot = timeSlots.get(i);
      if (enabledMode) {
        holder.leftView.setVisibility(View.VISIBLE);
        holder.rightView.setVisibility(View.VISIBLE);
        // In enabled mode both markers show and the label is drawn in the c_gray4 color whatever
        // is booked.
        holder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.c_gray4));
      } else {
        holder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.c_gray5));
        if (timeSlot == null) {
          holder.leftView.setVisibility(GONE);
          holder.rightView.setVisibility(GONE);
        } else {
          // The label turns c_gray4 if either half is booked, while each marker reflects only its
          // own half.
          if (timeSlot.firstHalfBooked) {
            holder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.c_gray4));
            holder.leftView.setVisibility(VISIBLE);
          } else {
            holder.leftView.setVisibility(GONE);
          }
          if (timeSlot.secondHalfBooked) {
            holder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.c_gray4));
            holder.rightView.setVisibility(VISIBLE);
          } else {
            holder.rightView.setVisibility(GONE);
          }
        }
      }

      if (i < 12) {
        rowLayout1.addView(rowView);
      } else {
        rowLayout2.addView(rowView);
      }
    }
  }

  public interface OnTimeSelectListener {

  }

  //时间轴会议预定状态
  class TimeSlotState {

    /**
     * Drawn as the cell's left marker.
     */
    public boolean firstHalfBooked = false;//前半小时
    /**
     * Drawn as the cell's right marker.
     */
    public boolean secondHalfBooked = false;//后半小时

  }

  /**
   * Wraps one inflated hour cell. rebuildRows creates one per cell directly rather than through a
   * RecyclerView.
   */
  class MViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.left_view)
    View leftView;
    @BindView(R.id.right_view)
    View rightView;
    @BindView(com.belrebex.base.R.id.time_tv)
    TextView timeTv;

    public MViewHolder(View itemView) {
      super(itemView);
      // Binding has to finish here, before rebuildRows sets timeTv and the markers.
      ButterKnife.bind(this, itemView);
    }
  }


}
