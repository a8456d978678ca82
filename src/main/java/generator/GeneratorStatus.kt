/*
 * Result of the generator check: one shared ready object, a not-available class created per use,
 * and GeneratorErrorState as a second name for that class.
 */
package generator

/** What CreatePerfectGirlViewModel.checkGeneratorStatus finds: the image generator is ready, or not available. */
sealed class GeneratorStatus

object GeneratorReadyState : GeneratorStatus()

/** The generator is busy or unreachable: CreatePerfectGirlFragment shows its "not available" dialog. */
class GeneratorNotAvailable : GeneratorStatus()

typealias GeneratorErrorState = GeneratorNotAvailable
