/*
 * Holds the suspended state of AiImageRepository.requestGeneratedImage, keeping the flow, model
 * config, data, repository and step across suspensions. On resume it re-enters
 * requestGeneratedImage and, unless that call suspends again, wraps the returned value in a
 * kotlin.Result.
 */
package app.core;

import com.lordetix.zenvato.domain.entities.GeneratorModelConfig;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class GenerateModelContinuation extends ContinuationImpl {

   public final AiImageRepository repository;

   public MutableStateFlow collector;

   public GeneratorModelConfig config;

   public Object data;

   public Object result;

   public int label;

   public AiImageRepository current;

   public int step;

   public GenerateModelContinuation(AiImageRepository repository, Continuation continuation) {

      super(continuation);
      this.repository = repository;

   }

   @Override
   public final Object invokeSuspend(Object result) {

      this.result = result;
      this.label |= Integer.MIN_VALUE;

      Object obj = this.repository.requestGeneratedImage((MutableStateFlow) null, (GeneratorModelConfig) null, this);

      // The suspension marker must go back to the caller unwrapped, or the caller would treat it
      // as a finished value.
      if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj;
      }

      try {
         // box-impl is looked up and called reflectively on each completed resume; for example a
         // returned value v comes back as Result holding v, and any lookup or call failure becomes
         // an IllegalStateException.
         return Result.class.getMethod("box-impl", Object.class).invoke(null, obj);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }
}
