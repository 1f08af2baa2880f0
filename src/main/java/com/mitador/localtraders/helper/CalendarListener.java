/*
 * Two callbacks, each given a Date: one for a selected date and one for a month change.
 */
package com.mitador.localtraders.helper;

import java.util.Date;

public interface CalendarListener {
  void onDateSelected(Date date);

  void onMonthChanged(Date date);
}
