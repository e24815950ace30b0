package com.belrebex.qoffice.biz.meetingroom.view;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Handles selection of 15 minute time slots for a {@link DayTimeSelectView}.
 */
public abstract class TimeSelectController {

  private DayTimeSelectView view;
  private SelectionCallback callback;

  protected long rangeStart;
  protected long rangeEnd;

  protected long selectionStart;
  protected long selectionEnd;

  private SparseArray<String> labels = new SparseArray<>();
  private SparseIntArray labelIndexes = new SparseIntArray(); // key=cell index, value=label index

  public void setSelectionCallback(
      SelectionCallback callback) {
    this.callback = callback;
  }

  void attachView(DayTimeSelectView view) {
    this.view = view;
  }

  /**
   * Set range of time slots
   *
   * @param start start millis of time slot
   * @param end end millis of time slot
   */
  public void setRange(long start, long end) {
    rangeStart = start;
    rangeEnd = end;
    // A selectionStart or selectionEnd of 0 means nothing is selected.
    selectionStart = selectionEnd = 0; // reset
  }

  boolean selectSlot(int slotIndex) {
    // Label cells take precedence. The callback receives the index of the label slot, not the
    // clicked cell.
    if (labels.indexOfKey(slotIndex) >= 0) { // Title index
      if (callback != null) {
        callback.onLabelClick(view, labelIndexes.get(slotIndex));
      }
    } else if (pastSlots().contains(slotIndex)) { // Past slot
      if (callback != null) {
        // The conflict reports one 15 minute slot (900,000 ms) starting at the clicked cell.
        callback.onRangeConflict(view, slotStart(slotIndex), slotStart(slotIndex) + 15 * 60 * 1000);
      }
    } else {
      // Update selection
      final long start = slotStart(slotIndex);
      final long end = start + 15 * 60 * 1000; // each slot offset 15 m
      if (selectionStart == start && selectionEnd == end) { // Reset when selected same slot
        clearSelection();
      } else if (selectionStart <= start && selectionEnd >= end) { // Shrink to the clicked slot inside the selection
        selectionStart = start;
        selectionEnd = end;

      } else {
        if (selectionStart == 0 || selectionEnd == 0) { // Start a new selection when none exists
          selectionStart = start;
          selectionEnd = end;

        } else if (selectionStart > start) { // Extend start
          // If has conflict, invalid
          if (hasConflict(start, selectionEnd)) {
            return false;
          }
          selectionStart = start;
          // When canExtend returns true, the grown selection collapses back to the clicked slot.
          if (canExtend(start, selectionEnd)) { // Keep only the clicked slot
            selectionEnd = end;
          }

        } else if (selectionEnd < end) { // Extend end
          // If has conflict, invalid
          if (hasConflict(selectionStart, end)) {
            return false;
          }
          selectionEnd = end;
          if (canExtend(selectionStart, end)) { // Keep only the clicked slot
            selectionStart = start;
          }
        }
      }

      if (callback != null) {
        callback.onRangeSelected(view, selectionStart, selectionEnd);
      }
      return true;
    }

    return false;
  }

  public void resetSelection() {
    clearSelection();
    invalidateView();
  }

  /**
   * Check conflict of a grown selection
   *
   * @param start start of the grown selection
   * @param realEnd end of the grown selection
   * @return if has conflict return true, otherwise return false
   */
  protected abstract boolean hasConflict(long start, long realEnd);

  /**
   * Decides whether a grown selection is reduced to the clicked slot alone.
   * @param start start of the grown selection
   * @param nextStart end of the grown selection
   * @return true to keep only the clicked slot
   */
  protected abstract boolean canExtend(long start, long nextStart);

  protected abstract long getSlotStart(int slotIndex);

  protected abstract long getSlotEnd(int slotIndex);

  protected abstract int getSlotCount();

  protected abstract String getLabel(int slotIndex);

  Set<Integer> pastSlots() {
    // When the view is not selectable, every slot up to rangeEnd counts as past. When now falls
    // outside the range, slotIndex gives -1 and no slot is past. The slot that contains now is
    // included.
    final long now = view.getSelectable() ? System.currentTimeMillis() : rangeEnd;
    final int slotIndex = slotIndex(now);
    final Set<Integer> result = new HashSet<>();
    for (int i = 0; i <= slotIndex; i++) {
      result.add(i);
    }
    return result;
  }

  Set<Integer> selectedSlots() {
    Set<Integer> result = new HashSet<>();
    // The end is exclusive. For example, a 10:00–10:30 selection yields only the 10:00 and 10:15
    // cells.
    int[] indexRange = toIndexRange(selectionStart, selectionEnd - 1);
    if (indexRange[0] > -1 && indexRange[1] >= indexRange[0]) {
      for (int i = indexRange[0]; i <= indexRange[1]; i++) {
        result.add(i);
      }
    }
    return result;
  }

  protected void clearSelection() {
    selectionStart = selectionEnd = 0;
  }

  public final void invalidateView() {
    if (view != null) {
      view.invalidate();
    }
  }

  private int slotIndex(long time) {
    if (time < rangeStart) {
      return -1;
    } else if (time > rangeEnd) {
      return -1;
    }
    // For example, 40 minutes after rangeStart is 2,400,000 ms / 900,000 = slot 2.
    return (int) ((time - rangeStart) / (15 * 60 * 1000)); // each slot offset 15 m
  }

  private int[] toIndexRange(long start, long end) {
    if (start > rangeEnd || end < rangeStart) {
      return new int[]{-1, -1};
    }
    final int min = slotIndex(start);
    final int max = slotIndex(end);

    // An end outside the range is clamped to the first or last cell of the ROW_COUNT ×
    // COLUMN_COUNT grid.
    return new int[]{min == -1 ? 0 : min, max == -1 ? DayTimeSelectView.ROW_COUNT * DayTimeSelectView.COLUMN_COUNT - 1 : max};
  }

  private long slotStart(int slotIndex) {
    if (slotIndex < 0) {
      return -1;
    }
    // The long factor keeps large slot indexes from overflowing int arithmetic.
    return rangeStart + slotIndex * (15 * 60 * 1000L); // each slot offset 15 m
  }

  // Cache titles
  SparseArray<String> buildLabels() {
    labels.clear();
    labelIndexes.clear();

    for (int i = 0; i < getSlotCount(); i++) {
      final long start = getSlotStart(i);
      final long end = getSlotEnd(i);
      final String label = getLabel(i);
      final int[] indexRange = toIndexRange(start, end - 1);

      if (indexRange[0] > -1 && indexRange[1] >= indexRange[0]) {
        for (int j = indexRange[0]; j <= indexRange[1]; j++) {
          labels.put(j, label);
          labelIndexes.put(j, i);
        }
      }
    }
    return labels;
  }

  public interface SelectionCallback {

    void onRangeSelected(View view, long selectionStart, long selectionEnd);

    void onRangeConflict(View view, long slotStart, long slotEnd);

    void onLabelClick(View view, int slotIndex);
  }
}
