/*
 * Spring Boot calls run with the command-line arguments. The first argument names a training file,
 * and NeuronsService turns that file into records. The records then set the network size, and the
 * network array is built and trained on them. Every later argument is asked against that same
 * trained array. Training has to finish before any question is asked.
 */
package ru.norrono;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

/**
 * Trains the network on the file named by the first argument and answers each further argument.
 */
@Component
public class NeuronsRunner implements CommandLineRunner {

    private final NeuronsService neuronsService;

    public NeuronsRunner(NeuronsService neuronsService) {
        this.neuronsService = neuronsService;
    }

    @Override
    public void run(String... args) throws IOException {
        // With no arguments there is no training file, so the runner prints usage and stops before
        // reading anything.
        if (args.length == 0) {
            System.out.println("Usage: <training file> <question>...");
            return;
        }
        List<String> valuesByTraining = neuronsService.convertNetworkValueByFile(args[0]);
        Neurons[] network = neuronsService.createNetwork(neuronsService.getSizeByNeuronsNetwork(valuesByTraining));
        neuronsService.networkTraining(network, valuesByTraining);
        // Skipping one argument leaves out the training file name, and each question prints as
        // "question -> true/false".
        Arrays.stream(args).skip(1).forEach(question ->
                System.out.println(question + " -> " + neuronsService.readQuestionByNetwork(question, network)));
    }
}
