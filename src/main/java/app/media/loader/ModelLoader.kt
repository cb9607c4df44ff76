package app.media.loader

import request.Options

/**
 * A loader that converts a model of one type into another type.
 *
 * @param Model The type of the model.
 * @param Result The type the model gets converted to.
 */
interface ModelLoader<Model, Result> {

    /**
     * Load the model.
     *
     * @param model The data model.
     * @param options Caller's options.
     * @return The loaded model, or null if this loader cannot load this model with given options.
     */
    fun load(model: Model, options: Options): Result?
}
