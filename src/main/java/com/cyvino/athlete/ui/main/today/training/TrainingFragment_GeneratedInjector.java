package com.cyvino.athlete.ui.main.today.training;

/**
 * Entry point through which a component injects an existing TrainingFragment instance.
 */
public interface TrainingFragment_GeneratedInjector {
  void injectTrainingFragment(TrainingFragment trainingFragment);
}
