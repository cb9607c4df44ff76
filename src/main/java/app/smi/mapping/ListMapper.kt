package app.smi.mapping

/**
 * Execute param one function [mapSingle] for each item in param one [List].
 *
 * @return a list of all the results from the map.
 */
fun <I, O> mapList(input: List<I>, mapSingle: (I) -> O): List<O> {
  // The result keeps the input order and size, and an empty input gives an empty list.
  return input.map { mapSingle(it) }
}

/**
 * Execute param one function [mapSingle] for each (index, item) pair in param one [List].
 * @return a list of all the results from the map.
 */
fun <I, O> mapListIndexed(
  input: List<I>,
  mapSingle: (I, Int) -> O,
): List<O> {
  // mapSingle gets the item first and the index second, the reverse of mapIndexed's lambda.
  return input.mapIndexed { i, item -> mapSingle(item, i) }
}
