/*
 * Holds one page of score schedules with its page number and size.
 */
package app.athletics

class AthleticsSchedules(
  val pageNumber: Int,
  val pageSize: Int,
  val scoresSchedules: List<AthleticsScoreSchedule>
)
