/*
 * End-to-end tests that start the whole application through main and capture standard output. One
 * test trains on a temporary file and checks the printed answers. The other checks the usage
 * message when no arguments are given.
 */
package ru.norrono;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import static org.assertj.core.api.Assertions.assertThat;

@ExtendWith(OutputCaptureExtension.class)
class ProjectNeuronsApplicationTests {

    @Test
    void answersQuestionsAfterTrainingOnFile(@TempDir Path dir, CapturedOutput output) throws IOException {
        Path file = Files.writeString(dir.resolve("train.csv"), "apple,red,sweet,\nlemon,yellow,sour,\nplum,blue,sweet,\n");

        // The first argument is the training file and the rest are questions; only the apple
        // question matches a learned record.
        ProjectNeuronsApplication.main(new String[]{file.toString(), "apple,red,sweet,", "grape,green,sour,"});

        assertThat(output.getOut()).contains("apple,red,sweet, -> true\n", "grape,green,sour, -> false\n");
    }

    @Test
    void printsUsageWithoutArguments(CapturedOutput output) {
        // With an empty argument array, the runner prints usage and returns before any file is
        // read.
        ProjectNeuronsApplication.main(new String[0]);

        assertThat(output.getOut()).contains("Usage: <training file> <question>...\n");
    }
}
